/*
 * Builds a Koin module that merges the platform modules and registers lazily created singletons
 * for local storage, the gRPC runtime, its API facades and two repositories. Resolution chains:
 * config, logger and auth session feed one shared GrpcRuntime, which both APIs use, and the
 * connectivity repository combines the health API with network status.
 */
package ru.meltara.data.di

import eu.prirero.lib.ksafe.KSafe
import org.koin.dsl.module
import ru.meltara.api.geo_dataset.GeoDatasetApi
import ru.meltara.api.geo_dataset.createGeoDatasetApi
import ru.meltara.api.health.HealthApi
import ru.meltara.api.health.createHealthApi
import ru.meltara.auth.AuthSessionManager
import ru.meltara.data.device.devicePlatformModule
import ru.meltara.data.location.locationPlatformModule
import ru.meltara.data.network.networkPlatformModule
import ru.meltara.data.network.NetworkStatusProvider
import ru.meltara.data.repository.ConnectivityRepositoryImpl
import ru.meltara.data.repository.ThemePreferencesRepositoryImpl
import ru.meltara.data.storage.KSafeLocalStore
import ru.meltara.data.storage.LocalStore
import ru.meltara.data.storage.storagePlatformModule
import ru.meltara.database.databasePlatformModule
import ru.meltara.domain.repository.ConnectivityRepository
import ru.meltara.domain.repository.ThemePreferencesRepository
import ru.meltara.grpc.GrpcClientConfig
import ru.meltara.grpc.GrpcLogger
import ru.meltara.grpc.GrpcRuntime

/**
 * Kernel-data wiring: storage + database + network + device + location platform modules,
 * base [LocalStore] / [GrpcRuntime] / API facades / data-layer repositories.
 */
val kernelDataModule = module {

    // Included definitions join this module's graph, so the get calls below can resolve types
    // declared there.
    includes(
        storagePlatformModule,
        databasePlatformModule,
        networkPlatformModule,
        devicePlatformModule,
        locationPlatformModule,
    )

    single<LocalStore> { KSafeLocalStore(get<KSafe>()) }

    single<GrpcClientConfig> { GrpcClientConfig.resolve() }
    // Every gRPC call made through the shared runtime uses this logger.
    single<GrpcLogger> { GrpcLogger.None }
    // AuthSessionManager is not declared in this module, so it must come from another loaded
    // module, or Koin fails when this singleton is first requested.
    single<GrpcRuntime> { GrpcRuntime(get<GrpcClientConfig>(), get<AuthSessionManager>(), get<GrpcLogger>()) }
    single<HealthApi> { createHealthApi(get<GrpcRuntime>()) }
    single<GeoDatasetApi> { createGeoDatasetApi(get<GrpcRuntime>()) }

    single<ConnectivityRepository> { ConnectivityRepositoryImpl(get<HealthApi>(), get<NetworkStatusProvider>()) }
    single<ThemePreferencesRepository> { ThemePreferencesRepositoryImpl(get<LocalStore>()) }
}
