package ru.meltara.maps

/** Отступ в dp по умолчанию для fitBounds / animateFitBounds. */
@Suppress("MagicNumber")
const val DefaultBoundsPaddingDp = 48f // ALLOW-MAGIC-NUMBER DEFAULT_PADDING
