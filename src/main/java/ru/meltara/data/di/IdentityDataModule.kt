/*
 * Registers the identity data layer as one Koin module: local caches and preference stores over
 * LocalStore, gRPC-backed auth, profile and notification APIs, and the repositories built on them.
 * Each binding is a `single`, so Koin builds it on first request and reuses it afterwards.
 * Repositories and the session manager therefore share the same SessionStorage, AuthApi and cache
 * instances. LocalStore, GrpcRuntime and DeviceIdProvider must be resolvable from the same Koin
 * graph.
 */
package ru.meltara.data.di

import org.koin.dsl.module
import ru.meltara.api.auth.createIdentityAuthApi
import ru.meltara.api.auth.createPhoneAuthApi
import ru.meltara.api.auth.PhoneAuthApi
import ru.meltara.api.identity.createIdentityProfileApi
import ru.meltara.api.identity.IdentityProfileApi
import ru.meltara.api.notification.createNotificationApi
import ru.meltara.api.notification.NotificationApi
import ru.meltara.auth.AuthApi
import ru.meltara.auth.AuthSessionManager
import ru.meltara.data.auth.AuthSessionManagerImpl
import ru.meltara.data.auth.PersistentSessionStorage
import ru.meltara.data.auth.SessionStorage
import ru.meltara.data.device.DeviceIdProvider
import ru.meltara.data.repository.AccountProfileCacheImpl
import ru.meltara.data.repository.AccountProfileRepositoryImpl
import ru.meltara.data.repository.AuthRepositoryImpl
import ru.meltara.data.repository.LocalPushTokenStoreImpl
import ru.meltara.data.repository.NoOpPushDeviceRepository
import ru.meltara.data.repository.NotificationPreferencesRepositoryImpl
import ru.meltara.data.repository.OnboardingPreferencesRepositoryImpl
import ru.meltara.data.storage.LocalStore
import ru.meltara.domain.repository.AccountProfileCache
import ru.meltara.domain.repository.AccountProfileRepository
import ru.meltara.domain.repository.AuthEphemeralCache
import ru.meltara.domain.repository.AuthRepository
import ru.meltara.domain.repository.LocalPushTokenStore
import ru.meltara.domain.repository.NotificationPreferencesRepository
import ru.meltara.domain.repository.OnboardingPreferencesRepository
import ru.meltara.domain.repository.PushDeviceRepository
import ru.meltara.grpc.GrpcRuntime

val identityDataModule = module {
    single<AccountProfileCache> {
        AccountProfileCacheImpl(
            store = get<LocalStore>()
        )
    }

    // An anonymous implementation whose clear() only empties the profile cache. It looks up
    // AccountProfileCache on each call, not once when created.
    single<AuthEphemeralCache> {
        object : AuthEphemeralCache {
            override suspend fun clear() {
                get<AccountProfileCache>().clear()
            }
        }
    }

    single<SessionStorage> {
        PersistentSessionStorage(
            store = get<LocalStore>()
        )
    }

    // GrpcRuntime is passed as a lambda, so it is looked up only when the API calls the provider.
    // The device id is read once, when this single is first built.
    single<AuthApi> {
        createIdentityAuthApi(
            runtimeProvider = { get<GrpcRuntime>() },
            deviceId = get<DeviceIdProvider>().deviceId()
        )
    }

    // clearDependentState resolves AuthEphemeralCache each time it runs, so this binding does not
    // force the cache to be built early.
    single<AuthSessionManager> {
        AuthSessionManagerImpl(
            deviceId = get<DeviceIdProvider>().deviceId(),
            authApi = get<AuthApi>(),
            sessionStorage = get<SessionStorage>(),
            clearDependentState = {
                get<AuthEphemeralCache>().clear()
            }
        )
    }

    // Unlike AuthApi, the runtime here is resolved at once and passed by value.
    single<PhoneAuthApi> {
        val runtime = get<GrpcRuntime>()
        val deviceId = get<DeviceIdProvider>().deviceId()
        createPhoneAuthApi(runtime, deviceId)
    }

    // `get()` takes its requested type from the parameter type of the factory function.
    single<IdentityProfileApi> {
        createIdentityProfileApi(
            runtime = get()
        )
    }

    single<NotificationApi> {
        createNotificationApi(
            runtime = get()
        )
    }

    single<OnboardingPreferencesRepository> {
        OnboardingPreferencesRepositoryImpl(
            store = get<LocalStore>()
        )
    }

    single<LocalPushTokenStore> {
        LocalPushTokenStoreImpl(
            store = get<LocalStore>()
        )
    }

    // Binds an existing object rather than constructing one, so every request returns that same
    // instance.
    single<PushDeviceRepository> {
        NoOpPushDeviceRepository
    }

    single<NotificationPreferencesRepository> {
        NotificationPreferencesRepositoryImpl(
            api = get<NotificationApi>()
        )
    }

    // Gets the same AuthApi, SessionStorage and AuthEphemeralCache singletons as
    // AuthSessionManager, so both work on one stored session.
    single<AuthRepository> {
        AuthRepositoryImpl(
            phoneAuthApi = get<PhoneAuthApi>(),
            authApi = get<AuthApi>(),
            sessionStorage = get<SessionStorage>(),
            sessionManager = get<AuthSessionManager>(),
            store = get<LocalStore>(),
            ephemeralCache = get<AuthEphemeralCache>()
        )
    }

    single<AccountProfileRepository> {
        AccountProfileRepositoryImpl(
            api = get<IdentityProfileApi>()
        )
    }
}
