package ru.meltara.domain.push

/**
 * Иконка живой карточки. Логическое имя — что рисовать; конкретный ресурс/символ — на платформе
 * (см. [assetName]/[systemSymbol]) и строковое [wire]. `Other` — нейтральный фолбэк.
 */
enum class LiveIcon {
    Taxi,
    Parcel,
    Courier,
    Other;

    /** Строковое значение иконки для передачи. */
    val wire: String
        get() = when (this) {
            // Each string must match a branch in fromWire, or the icon comes back from the wire as
            // Other.
            Taxi -> "taxi"
            Parcel -> "parcel"
            Courier -> "courier"
            Other -> "other"
        }

    companion object {
        /** null/неизвестное → [Other]. */
        fun fromWire(raw: String?): LiveIcon = when (raw) {
            "taxi" -> Taxi
            "parcel" -> Parcel
            "courier" -> Courier
            else -> Other
        }
    }

    /** Имя ассета иконки; null для [Other]. */
    val assetName: String?
        get() = when (this) {
            Taxi -> "aspan_taxi"
            Parcel -> "aspan_parcel"
            Courier -> "aspan_courier"
            // Only Other has no asset. Its systemSymbol is still non-null, so every value has a
            // symbol.
            Other -> null
        }

    /** Системный символ иконки; для [Other] — нейтральная точка "circle.fill". */
    val systemSymbol: String
        get() = when (this) {
            Taxi -> "car.fill"
            Parcel -> "shippingbox.fill"
            Courier -> "bag.fill"
            Other -> "circle.fill"
        }
}
