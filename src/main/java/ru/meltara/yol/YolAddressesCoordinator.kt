/*
 * Routes saved-address screen events: new addresses and location changes go through the address
 * picker coordinator, and other screens are pushed directly.
 */
package ru.meltara.yol

import ru.meltara.domain.model.SelectedLocation
import ru.meltara.feature.addresses.AddressesCoordinator
import ru.meltara.feature.addresses.AddressesRoute
import ru.meltara.navigation.Navigator

class YolAddressesCoordinator(
    private val navigator: Navigator,
    private val addressPicker: YolAddressPickerCoordinator,
) : AddressesCoordinator {

    override fun onBack() = navigator.goBack()

    override fun onOpenEdit(id: String?) {
        // A null id means a new address, so the picker opens first and later replaces itself with
        // the edit screen.
        if (id == null) {
            addressPicker.openAddressCreate()
        } else {
            navigator.navigate(AddressesRoute.Edit(id = id))
        }
    }

    override fun onOpenSettlementPicker(settlementId: String?, isOther: Boolean) {
        navigator.navigate(AddressesRoute.SettlementPicker(settlementId, isOther))
    }

    override fun onOpenLocationPicker(initial: SelectedLocation?) {
        addressPicker.openAddressEditLocation(initial)
    }
}
