package ru.meltara.feature.addresspicker

/**
 * Чему служит пикер: собиранию маршрута поездки (`BookPickup`/`BookDropoff`)
 * или записи в адресную книгу (`AddressCreate`/`AddressEdit`).
 */
public enum class AddressPickerPurpose {
    /**
     * Together with mode it forms the ViewModel key, so each pair gets its own instance.
     */
    BookPickup,
    BookDropoff,
    AddressCreate,
    AddressEdit,
}
