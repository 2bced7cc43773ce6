package ru.meltara.feature.addresses

import ru.meltara.domain.model.SelectedLocation

/**
 * Входные данные адресного раздела: координатор навигации и получение выбранной точки (по умолчанию — null).
 */
data class AddressesInputModel(
    val coordinator: AddressesCoordinator,
    val consumePickedLocation: () -> SelectedLocation? = { null },
)
