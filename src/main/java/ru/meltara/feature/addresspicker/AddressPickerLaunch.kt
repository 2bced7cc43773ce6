package ru.meltara.feature.addresspicker

import ru.meltara.domain.model.SelectedLocation

/**
 * Одноразовый стартовый сигнал пикеру: режим, цель и (опционально) уже выбранная
 * точка. Передаётся через [AddressPickerLaunchHolder].
 */
public data class AddressPickerLaunch(
    val mode: AddressPickerMode,
    val purpose: AddressPickerPurpose,
    val initial: SelectedLocation? = null,
)
