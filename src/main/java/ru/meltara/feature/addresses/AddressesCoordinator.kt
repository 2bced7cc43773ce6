package ru.meltara.feature.addresses

import ru.meltara.domain.model.SelectedLocation

/**
 * Контракт экранов адресного раздела к навигации:
 * - [onOpenEdit] — экран создания/редактирования адреса по `id`;
 * - [onOpenSettlementPicker] — экран выбора населённого пункта;
 * - [onOpenLocationPicker] — выбор точки на карте.
 */
interface AddressesCoordinator {
    fun onBack()

    /**
     * Creation and editing share this single entry, so the id alone tells the edit screen which
     * case it is.
     */
    fun onOpenEdit(id: String?)

    fun onOpenSettlementPicker(settlementId: String?, isOther: Boolean)

    /**
     * Открыть выбор точки, начиная с [initial]. Результат приходит через [AddressesInputModel.consumePickedLocation].
     * По умолчанию ничего не делает.
     */
    fun onOpenLocationPicker(initial: SelectedLocation? = null) {}
}
