/*
 * Builds the Yol client's dependency graph and starts Koin with it once per process. initKoin
 * loads the shared domain, data and feature modules and then yolModule, which adds this app's gRPC
 * config, push identity, repositories, live presence session, worker media chain and a
 * cache-clearing hook. Anything resolved through Koin needs initKoin to have run first.
 */
package ru.meltara.yol.di

import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module
import ru.meltara.api.driver.WorkerMediaApi
import ru.meltara.api.driver.createWorkerMediaApi
import ru.meltara.data.di.identityDataModule
import ru.meltara.data.di.jobDataModule
import ru.meltara.data.di.kernelDataModule
import ru.meltara.data.di.locationDataModule
import ru.meltara.data.media.WorkerMediaLocalCache
import ru.meltara.data.repository.LiveActivityTokenRepositoryImpl
import ru.meltara.data.repository.PushDeviceRepositoryImpl
import ru.meltara.data.repository.WorkerMediaRepositoryImpl
import ru.meltara.domain.di.identityDomainModule
import ru.meltara.domain.di.jobDomainModule
import ru.meltara.domain.di.kernelDomainModule
import ru.meltara.domain.di.locationDomainModule
import ru.meltara.domain.model.PushAppId
import ru.meltara.domain.push.LivePresenceSession
import ru.meltara.domain.push.LiveVehiclePhotoLoader
import ru.meltara.domain.repository.AccountProfileCache
import ru.meltara.domain.repository.AuthEphemeralCache
import ru.meltara.domain.repository.AuthenticatedStartupResolver
import ru.meltara.domain.repository.ClientInboxRepository
import ru.meltara.domain.repository.CustomerAuthenticatedStartupResolver
import ru.meltara.domain.repository.LiveActivityTokenRepository
import ru.meltara.domain.repository.PushDeviceRepository
import ru.meltara.domain.repository.WorkerMediaRepository
import ru.meltara.domain.usecase.GetWorkerMediaUseCase
import ru.meltara.domain.usecase.ObserveCustomerLiveJobUseCase
import ru.meltara.domain.usecase.WatchActiveClientJobUseCase
import ru.meltara.feature.account.di.accountModule
import ru.meltara.feature.addresses.di.addressesModule
import ru.meltara.feature.addresspicker.di.addressPickerModule
import ru.meltara.feature.auth.di.authModule
import ru.meltara.feature.book.di.bookModule
import ru.meltara.feature.home.di.homeModule
import ru.meltara.feature.inbox.di.inboxModule
import ru.meltara.feature.nogaimap.di.nogaiMapModule
import ru.meltara.feature.settings.di.settingsModule
import ru.meltara.feature.yoljobs.di.yolJobsModule
import ru.meltara.grpc.GrpcClientConfig

// Guards against starting Koin more than once.
private var koinStarted = false

// App-specific bindings for the Yol client.
private val yolModule = module {
    // The resolved config is copied with only appId replaced, so every gRPC client built from this
    // binding reports "yol" and keeps the other settings resolve() returns.
    single { GrpcClientConfig.resolve().copy(appId = "yol") }
    single { PushAppId.Yol }
    // Each get() is resolved by the constructor's parameter type from bindings in the other loaded
    // modules.
    single<PushDeviceRepository> { PushDeviceRepositoryImpl(get(), get(), get()) }
    single<LiveActivityTokenRepository> { LiveActivityTokenRepositoryImpl(get(), get(), get()) }
    // Both use cases are fetched once, when this singleton is first created, and the flow body
    // captures them.
    single {
        val observe = get<ObserveCustomerLiveJobUseCase>()
        val watch = get<WatchActiveClientJobUseCase>()
        // distinctUntilChanged drops an emission equal to the previous one, so the same presence
        // streamed twice in a row reaches the session once.
        LivePresenceSession(
            callbackFlow {
                // Each live job (or none) as presence, the job watched while it is live and its
                // pickup ETA kept current; open until the collector cancels.
                streamLivePresence(observe, watch)
            }.distinctUntilChanged(),
            get(),
            get(),
        )
    }
    single<AuthenticatedStartupResolver> { CustomerAuthenticatedStartupResolver(get(), get()) }
    // The media chain is built upward: API, then local cache, then repository. The use case is a
    // factory, so each injection gets a new instance.
    single<WorkerMediaApi> { createWorkerMediaApi(get()) }
    single { WorkerMediaLocalCache(get(), get()) }
    single<WorkerMediaRepository> { WorkerMediaRepositoryImpl(get(), get()) }
    factory { GetWorkerMediaUseCase(get()) }
    single<LiveVehiclePhotoLoader> { LiveVehiclePhotoLoaderImpl(get()) }
    // The three caches are cleared one after another in this order; if one clear() throws, the
    // ones after it stay uncleared.
    single<AuthEphemeralCache> {
        val accountProfileCache = get<AccountProfileCache>()
        val mediaCache = get<WorkerMediaLocalCache>()
        val clientInbox = get<ClientInboxRepository>()
        object : AuthEphemeralCache {
            override suspend fun clear() {
                accountProfileCache.clear()
                mediaCache.clear()
                clientInbox.clear()
            }
        }
    }
}

/**
 * config runs inside startKoin before modules are registered. On a repeated call it is ignored
 * along with everything else.
 */
fun initKoin(config: KoinAppDeclaration = {}) {
    // The flag is set before startKoin runs, so after a failed start later calls still return
    // here.
    if (koinStarted) return
    koinStarted = true
    startKoin {
        allowOverride(true)
        config()
        // With overriding allowed, a later module's definition of the same type replaces an
        // earlier one, so yolModule, listed last, takes precedence.
        modules(
            kernelDomainModule,
            identityDomainModule,
            jobDomainModule,
            locationDomainModule,
            kernelDataModule,
            identityDataModule,
            jobDataModule,
            locationDataModule,
            authModule,
            accountModule,
            homeModule,
            addressesModule,
            addressPickerModule,
            bookModule,
            yolJobsModule,
            settingsModule,
            inboxModule,
            nogaiMapModule,
            yolModule,
        )
    }
}
