/*
 * Each composable gets its screen's view model from Koin and passes it, along with the navigation
 * input, to the matching screen. The edit and settlement-picker view models receive parameters
 * through a lambda, which Koin runs only when it creates the view model.
 */
package ru.meltara.feature.addresses

import androidx.compose.runtime.Composable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.meltara.feature.addresses.edit.AddressEditScreen
import ru.meltara.feature.addresses.edit.AddressEditViewModel
import ru.meltara.feature.addresses.list.AddressesListScreen
import ru.meltara.feature.addresses.list.AddressesListViewModel
import ru.meltara.feature.addresses.settlement.SettlementPickerScreen
import ru.meltara.feature.addresses.settlement.SettlementPickerViewModel

/**
 * Сборка Koin-VM экранов адресного раздела. Параметры VM передаются лямбдой: `parametersOf` вызывается лениво при
 * разрешении VM.
 */
@Composable
fun AddressesListAssembler(inputModel: AddressesInputModel) {
    val viewModel = koinViewModel<AddressesListViewModel>()
    AddressesListScreen(inputModel, viewModel)
}

@Composable
fun AddressEditAssembler(addressId: String?, inputModel: AddressesInputModel) {
    // The view model is tied to the current view-model store owner, so recompositions reuse it and
    // the parameters matter only on first creation.
    val viewModel = koinViewModel<AddressEditViewModel> {
        // The consumer function itself is passed, so the view model can call it later to read a
        // point picked on the map.
        parametersOf(addressId, inputModel.consumePickedLocation)
    }
    AddressEditScreen(addressId, inputModel.coordinator, viewModel)
}

/**
 * Экран выбора населённого пункта: [settlementId] и [isOther] передаются в VM параметрами Koin.
 */
@Composable
fun SettlementPickerAssembler(inputModel: AddressesInputModel, settlementId: String?, isOther: Boolean) {
    val viewModel = koinViewModel<SettlementPickerViewModel> { parametersOf(settlementId, isOther) }
    SettlementPickerScreen(inputModel, viewModel)
}
