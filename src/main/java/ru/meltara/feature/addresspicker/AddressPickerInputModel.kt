package ru.meltara.feature.addresspicker

/**
 * Всё, что фича получает от хоста, — готовый координатор.
 */
public data class AddressPickerInputModel(
    val coordinator: AddressPickerCoordinator,
)
