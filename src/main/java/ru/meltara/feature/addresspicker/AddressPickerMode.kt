package ru.meltara.feature.addresspicker

/** Режим, в котором открыт пикер. */
public enum class AddressPickerMode {
    /** Точка отправления. */
    Origin,
    /** Точка назначения. */
    Destination,
    /** Сохранение точки. */
    Save,
}
