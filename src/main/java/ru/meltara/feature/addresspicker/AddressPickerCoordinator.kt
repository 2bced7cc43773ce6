package ru.meltara.feature.addresspicker

import ru.meltara.domain.model.SelectedLocation

/**
 * Координатор пикера адреса: выполняет навигационные действия пикера
 * (отмена, выбор точки, переход к free-form вводу и возврат из него).
 */
public interface AddressPickerCoordinator {
    /** Пользователь открывает free-form ввод адреса. */
    public fun onOpenFreeForm(prefillAddress: String)
    /** Пользователь закрывает пикер без выбора. */
    public fun onBack()
    /** Пользователь подтверждает выбранную точку. */
    public fun onLocationConfirmed(location: SelectedLocation)

    /**
     * Пользователь нажал «назад» в free-form.
     */
    public fun onFreeFormCancelled()

    /**
     * Пользователь подтвердил ввод в free-form: несёт выбранную точку.
     */
    public fun onFreeFormCompleted(location: SelectedLocation)
}
