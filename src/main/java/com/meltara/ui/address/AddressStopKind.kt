package com.meltara.ui.address

/** Тип точки маршрута: посадка (А) или высадка (Б). */
enum class AddressStopKind(val letter: String) {
    /**
     * These are Cyrillic letters, not Latin A/B; they look alike but compare unequal.
     */
    Pickup("А"),
    Dropoff("Б"),
}
