/*
 * Registers, as a Koin module, the driver-side data layer: gRPC API clients, local data sources
 * and the repositories built on them. Every binding is a `single`, so each type is created once
 * per Koin container on first request and then shared by everything that asks for it. Dependencies
 * flow from a `GrpcRuntime` and storage objects (DAOs, `LocalStore`, `BinaryBlobStore`,
 * `AccountProfileCache`) resolved from other modules. Repositories combine an API client with a
 * local source or cache, and `AuthEphemeralCache` ties several of those caches together so they
 * can be wiped in one call.
 */
package ru.meltara.data.di

import org.koin.dsl.module
import ru.meltara.api.driver.ComplianceApi
import ru.meltara.api.driver.DriverProfileApi
import ru.meltara.api.driver.VehicleApi
import ru.meltara.api.driver.WorkerMediaApi
import ru.meltara.api.driver.WorkerShiftApi
import ru.meltara.api.driver.createComplianceApi
import ru.meltara.api.driver.createDriverProfileApi
import ru.meltara.api.driver.createVehicleApi
import ru.meltara.api.driver.createWorkerMediaApi
import ru.meltara.api.driver.createWorkerShiftApi
import ru.meltara.api.rider.RiderApi
import ru.meltara.api.rider.createRiderApi
import ru.meltara.data.driver.DriverOnboardingCacheImpl
import ru.meltara.data.media.WorkerMediaLocalCache
import ru.meltara.data.orders.LocalDriverOrdersDataSource
import ru.meltara.data.repository.ActiveOrderRepositoryImpl
import ru.meltara.data.repository.AvailableOrdersRepositoryImpl
import ru.meltara.data.repository.ComplianceRepositoryImpl
import ru.meltara.data.repository.DriverOrdersRepositoryImpl
import ru.meltara.data.repository.DriverProfileRepositoryImpl
import ru.meltara.data.repository.DriverRequirementsRepositoryImpl
import ru.meltara.data.repository.VehicleRepositoryImpl
import ru.meltara.data.repository.WorkerInboxRepositoryImpl
import ru.meltara.data.repository.WorkerMediaRepositoryImpl
import ru.meltara.data.repository.WorkerShiftRepositoryImpl
import ru.meltara.data.shift.LocalWorkerShiftDataSource
import ru.meltara.data.storage.BinaryBlobStore
import ru.meltara.data.storage.LocalStore
import ru.meltara.database.dao.DriverCurrentOrderDao
import ru.meltara.database.dao.DriverHistoryOrderDao
import ru.meltara.database.dao.DriverUpcomingOrderDao
import ru.meltara.database.dao.OfflineCacheMetaDao
import ru.meltara.database.dao.WorkerShiftDao
import ru.meltara.domain.repository.AccountProfileCache
import ru.meltara.domain.repository.ActiveOrderRepository
import ru.meltara.domain.repository.AuthEphemeralCache
import ru.meltara.domain.repository.AvailableOrdersRepository
import ru.meltara.domain.repository.ComplianceRepository
import ru.meltara.domain.repository.DriverOnboardingCache
import ru.meltara.domain.repository.DriverOrdersRepository
import ru.meltara.domain.repository.DriverProfileRepository
import ru.meltara.domain.repository.DriverRequirementsRepository
import ru.meltara.domain.repository.VehicleRepository
import ru.meltara.domain.repository.WorkerInboxRepository
import ru.meltara.domain.repository.WorkerMediaRepository
import ru.meltara.domain.repository.WorkerShiftRepository
import ru.meltara.grpc.GrpcRuntime

val workerDataModule =
    module {
        // Each API client is built from the same `GrpcRuntime`. If no module loaded alongside this
        // one provides it, the first resolution of any client fails.
        single<DriverProfileApi> { createDriverProfileApi(get<GrpcRuntime>()) }
        single<VehicleApi> { createVehicleApi(get<GrpcRuntime>()) }
        single<ComplianceApi> { createComplianceApi(get<GrpcRuntime>()) }
        single<WorkerShiftApi> { createWorkerShiftApi(get<GrpcRuntime>()) }
        single<WorkerMediaApi> { createWorkerMediaApi(get<GrpcRuntime>()) }
        // This single `RiderApi` instance is shared by all three order repositories and by the
        // shift repository.
        single<RiderApi> { createRiderApi(get<GrpcRuntime>()) }
        // One instance serves the available, active and driver order repositories. All three
        // therefore read and write the same current, upcoming and history tables and the same
        // cache metadata.
        single {
            LocalDriverOrdersDataSource(
                currentDao = get<DriverCurrentOrderDao>(),
                upcomingDao = get<DriverUpcomingOrderDao>(),
                historyDao = get<DriverHistoryOrderDao>(),
                metaDao = get<OfflineCacheMetaDao>(),
                store = get<LocalStore>()
            )
        }
        single {
            LocalWorkerShiftDataSource(
                dao = get<WorkerShiftDao>()
            )
        }
        // The same cache instance is read by `WorkerMediaRepositoryImpl` and wiped by
        // `AuthEphemeralCache`. Its data lives in both the key-value store and the blob store.
        single {
            WorkerMediaLocalCache(
                store = get<LocalStore>(),
                blobs = get<BinaryBlobStore>()
            )
        }
        single<AvailableOrdersRepository> {
            AvailableOrdersRepositoryImpl(
                riderApi = get<RiderApi>(),
                local = get<LocalDriverOrdersDataSource>()
            )
        }
        single<ActiveOrderRepository> {
            ActiveOrderRepositoryImpl(
                riderApi = get<RiderApi>(),
                local = get<LocalDriverOrdersDataSource>()
            )
        }
        single<DriverOrdersRepository> {
            DriverOrdersRepositoryImpl(
                riderApi = get<RiderApi>(),
                local = get<LocalDriverOrdersDataSource>()
            )
        }
        // Unlike the order repositories, this one needs two remote clients, the shift API and the
        // rider API, plus its own DAO-backed local source.
        single<WorkerShiftRepository> {
            WorkerShiftRepositoryImpl(
                shiftApi = get<WorkerShiftApi>(),
                riderApi = get<RiderApi>(),
                local = get<LocalWorkerShiftDataSource>()
            )
        }
        // This onboarding cache is shared by the profile, vehicle and compliance repositories.
        // Clearing it through `AuthEphemeralCache` resets the cached onboarding data that all
        // three see.
        single<DriverOnboardingCache> {
            DriverOnboardingCacheImpl(get<LocalStore>())
        }
        single<WorkerInboxRepository> {
            WorkerInboxRepositoryImpl(get<LocalStore>())
        }
        single<AuthEphemeralCache> {
            // The four dependencies are resolved once, when this singleton is first created. The
            // anonymous object keeps those exact instances instead of looking them up on each
            // `clear()`.
            val cache = get<DriverOnboardingCache>()
            val inbox = get<WorkerInboxRepository>()
            val accountCache = get<AccountProfileCache>()
            val mediaLocalCache = get<WorkerMediaLocalCache>()
            object : AuthEphemeralCache {
                // The caches are cleared one after another in the listed order. If one call
                // throws, the caches after it are left untouched.
                override suspend fun clear() {
                    cache.clear()
                    inbox.clear()
                    accountCache.clear()
                    mediaLocalCache.clear()
                }
            }
        }
        single<DriverProfileRepository> {
            DriverProfileRepositoryImpl(get<DriverProfileApi>(), get<DriverOnboardingCache>())
        }
        single<VehicleRepository> {
            VehicleRepositoryImpl(get<VehicleApi>(), get<DriverOnboardingCache>())
        }
        // Only the `ComplianceApi` is injected here, with no onboarding cache.
        // `ComplianceRepositoryImpl` below gets the same API instance together with the shared
        // cache.
        single<DriverRequirementsRepository> {
            DriverRequirementsRepositoryImpl(get<ComplianceApi>())
        }
        single<ComplianceRepository> {
            ComplianceRepositoryImpl(get<ComplianceApi>(), get<DriverOnboardingCache>())
        }
        single<WorkerMediaRepository> {
            WorkerMediaRepositoryImpl(
                api = get<WorkerMediaApi>(),
                cache = get<WorkerMediaLocalCache>()
            )
        }
    }
