/*
 * Registers the location use cases with a Koin module so other code can inject them. Each entry is
 * a factory, so every injection gets a new use case object. Each object receives one repository
 * that the same container supplies. Those repository types therefore have to be bound in a module
 * loaded alongside this one.
 */
package ru.meltara.domain.di

import org.koin.dsl.module
import ru.meltara.domain.repository.AddressRepository
import ru.meltara.domain.repository.PlaceCatalogRepository
import ru.meltara.domain.repository.RouteRepository
import ru.meltara.domain.repository.SettlementRepository
import ru.meltara.domain.usecase.BuildRouteUseCase
import ru.meltara.domain.usecase.CreateAddressUseCase
import ru.meltara.domain.usecase.DeleteAddressUseCase
import ru.meltara.domain.usecase.FindNearestPlaceUseCase
import ru.meltara.domain.usecase.FindNearestStreetUseCase
import ru.meltara.domain.usecase.ListAddressesUseCase
import ru.meltara.domain.usecase.ListPlaceSettlementsUseCase
import ru.meltara.domain.usecase.ListSettlementsUseCase
import ru.meltara.domain.usecase.SearchPlacesUseCase
import ru.meltara.domain.usecase.SetDefaultAddressUseCase
import ru.meltara.domain.usecase.SyncAddressesUseCase
import ru.meltara.domain.usecase.SyncPlaceCatalogUseCase
import ru.meltara.domain.usecase.SyncSettlementsUseCase
import ru.meltara.domain.usecase.UpdateAddressUseCase

/**
 * Koin resolves these definitions only on request, so a missing repository binding fails when the
 * use case is first injected, not when the module loads.
 */
val locationDomainModule = module {
    // The address use cases all draw on AddressRepository, so whatever scope that binding has also
    // decides what state they share.
    factory { ListAddressesUseCase(get<AddressRepository>()) }
    factory { CreateAddressUseCase(get<AddressRepository>()) }
    factory { UpdateAddressUseCase(get<AddressRepository>()) }
    factory { DeleteAddressUseCase(get<AddressRepository>()) }
    factory { SetDefaultAddressUseCase(get<AddressRepository>()) }
    factory { SyncAddressesUseCase(get<AddressRepository>()) }

    factory { ListSettlementsUseCase(get<SettlementRepository>()) }
    factory { SyncSettlementsUseCase(get<SettlementRepository>()) }

    factory { SyncPlaceCatalogUseCase(get<PlaceCatalogRepository>()) }
    factory { SearchPlacesUseCase(get<PlaceCatalogRepository>()) }
    factory { FindNearestPlaceUseCase(get<PlaceCatalogRepository>()) }
    factory { FindNearestStreetUseCase(get<PlaceCatalogRepository>()) }
    factory { ListPlaceSettlementsUseCase(get<PlaceCatalogRepository>()) }

    factory { BuildRouteUseCase(get<RouteRepository>()) }
}
