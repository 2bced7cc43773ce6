/*
 * Registers in Koin the address and routing API clients, the address and settlement data sources,
 * and the domain repository implementations, each as one shared instance whose constructor
 * arguments Koin resolves by type from loaded modules.
 */
package ru.meltara.data.di

import org.koin.dsl.module
import ru.meltara.api.address.AddressApi
import ru.meltara.api.address.createAddressApi
import ru.meltara.api.routing.RoutingApi
import ru.meltara.api.routing.createRoutingApi
import ru.meltara.data.address.LocalAddressDataSource
import ru.meltara.data.address.RemoteAddressDataSource
import ru.meltara.data.repository.AddressRepositoryImpl
import ru.meltara.data.repository.GrpcRouteRepository
import ru.meltara.data.repository.PlaceCatalogRepositoryImpl
import ru.meltara.data.repository.SettlementRepositoryImpl
import ru.meltara.data.settlement.LocalSettlementDataSource
import ru.meltara.domain.repository.AddressRepository
import ru.meltara.domain.repository.PlaceCatalogRepository
import ru.meltara.domain.repository.RouteRepository
import ru.meltara.domain.repository.SettlementRepository

val locationDataModule = module {
    // The explicit type argument binds the definition under that interface, so a get() asking for
    // the interface resolves here.
    single<AddressApi> { createAddressApi(get()) }
    single<RoutingApi> { createRoutingApi(get()) }

    // Koin creates singles lazily on first request, so definition order here doesn't matter.
    single { LocalAddressDataSource(get(), get(), get()) }
    single { RemoteAddressDataSource(get()) }
    single { LocalSettlementDataSource(get()) }

    single<AddressRepository> { AddressRepositoryImpl(get(), get(), get()) }
    single<SettlementRepository> { SettlementRepositoryImpl(get(), get()) }
    single<RouteRepository> { GrpcRouteRepository(get()) }
    single<PlaceCatalogRepository> { PlaceCatalogRepositoryImpl(get()) }
}
