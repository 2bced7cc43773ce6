/*
 * Selects which inner mark CircleMarkerPainter draws, and its intrinsic size.
 */
package ru.meltara.maps

internal enum class CircleKind { Person, Dot }
