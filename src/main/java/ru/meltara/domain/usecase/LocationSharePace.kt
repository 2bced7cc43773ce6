package ru.meltara.domain.usecase

/** Режим отправки геолокации: онлайн без заказа или на заказе. */
enum class LocationSharePace {
    /**
     * Any exhaustive when over this enum must change if a value is added.
     */
    IdleOnline,
    OnJob,
}
