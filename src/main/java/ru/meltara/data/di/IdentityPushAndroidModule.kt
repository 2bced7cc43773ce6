/*
 * Wires Android push and live-presence dependencies into Koin. The identity module builds one
 * PushTokenRegistrar from the application context and injected use cases, token store and
 * AuthRepository, and exposes it through a PushAfterAuth callback. The two factory functions
 * return modules that bind LivePresenceSurface to a ForegroundServicePresenceSurface using
 * caller-supplied service, activity, channel and notification id. They differ only in the Android
 * flags they pass.
 */
package ru.meltara.data.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.meltara.data.push.AndroidNotificationPermissionGateway
import ru.meltara.data.push.ForegroundServicePresenceSurface
import ru.meltara.data.push.LivePresenceForegroundService
import ru.meltara.data.push.PushTokenRegistrar
import ru.meltara.domain.push.LivePresenceSurface
import ru.meltara.domain.push.NotificationPermissionGateway
import ru.meltara.domain.push.PushAfterAuth
import ru.meltara.domain.repository.AuthRepository
import ru.meltara.domain.repository.LocalPushTokenStore
import ru.meltara.domain.usecase.RegisterPushTokenUseCase
import ru.meltara.domain.usecase.SyncPushTokenUseCase
import ru.meltara.domain.usecase.UnregisterPushTokenUseCase

/**
 * Android-модуль identity/push для Koin: разрешение на уведомления, регистратор push-токена
 * и [PushAfterAuth], синхронизирующий токен после авторизации.
 */
val identityPushAndroidModule = module {
    // androidApplication() resolves only when Koin was started with an Android context; otherwise
    // resolving this single fails.
    single<NotificationPermissionGateway> {
        AndroidNotificationPermissionGateway(androidApplication())
    }
    single {
        // Each get() here needs a matching definition in some loaded module, or creating the
        // registrar throws at first resolution.
        PushTokenRegistrar(
            context = androidApplication(),
            syncPushToken = get(),
            registerPushToken = get(),
            unregisterPushToken = get(),
            tokenStore = get(),
            authRepository = get(),
        )
    }
    single<PushAfterAuth> {
        // Resolved once when the PushAfterAuth singleton is created, so every callback invocation
        // reuses the same singleton registrar.
        val registrar: PushTokenRegistrar = get()
        PushAfterAuth { registrar.syncAfterAuth() }
    }
}

/**
 * Android live-presence DI customer-приложения.
 *
 * Регистрирует [LivePresenceSurface] на основе foreground-service.
 */
fun customerLivePresenceAndroidModule(
    serviceClass: Class<out LivePresenceForegroundService>,
    mainActivityClass: Class<*>,
    channelId: String,
    notificationId: Int,
): Module = module {
    // Customer variant: push identity flag off, reviewer-request flag for background location
    // upload explicitly on.
    single<LivePresenceSurface> {
        ForegroundServicePresenceSurface(
            context = androidApplication(),
            serviceClass = serviceClass,
            mainActivityClass = mainActivityClass,
            channelId = channelId,
            notificationId = notificationId,
            pushIdentityPresentAndroid = false,
            locationBackgroundUploadReviewerRequestPresentAndroid = true,
        )
    }
}

/**
 * Android live-presence DI shift-приложения.
 *
 * Регистрирует [LivePresenceSurface] на основе foreground-service; флаг reviewer-request
 * фоновой загрузки локации остаётся значением по умолчанию.
 */
fun shiftLivePresenceAndroidModule(
    serviceClass: Class<out LivePresenceForegroundService>,
    mainActivityClass: Class<*>,
    channelId: String,
    notificationId: Int,
): Module = module {
    // Shift variant turns the push identity flag on, unlike the customer module.
    single<LivePresenceSurface> {
        ForegroundServicePresenceSurface(
            context = androidApplication(),
            serviceClass = serviceClass,
            mainActivityClass = mainActivityClass,
            channelId = channelId,
            notificationId = notificationId,
            pushIdentityPresentAndroid = true,
        )
    }
}
