package com.meltara.ui.map

/** Two anchor positions of a bottom sheet. */
public enum class SheetAnchor { Compact, Expanded }
