package com.meltara.ui.map

/**
 * Состояние кнопки «Моя позиция»: [Locating] — позиция определяется, [Idle] — в остальное время.
 */
public enum class MapMyLocationUiState { Idle, Locating }
