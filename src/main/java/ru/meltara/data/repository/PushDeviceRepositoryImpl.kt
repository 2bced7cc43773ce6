/*
 * Registers and unregisters a push token on the backend for a single app. Each request pairs the
 * app id fixed at construction, converted with toDto(), with a device id read from
 * deviceIdProvider at call time. Registration also sends platform fields from the PushPlatformInfo
 * held by the instance. The default currentPushPlatformInfo() is evaluated once, when the
 * repository is created.
 */
package ru.meltara.data.repository

import ru.meltara.api.notification.NotificationApi
import ru.meltara.api.notification.RegisterDeviceTokenDto
import ru.meltara.api.notification.UnregisterDeviceTokenDto
import ru.meltara.data.device.DeviceIdProvider
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.push.PushPlatformInfo
import ru.meltara.data.push.currentPushPlatformInfo
import ru.meltara.domain.model.PushAppId
import ru.meltara.domain.repository.PushDeviceRepository

/**
 * Регистрация FCM-токена на бэке.
 *
 * Ошибки мапятся через [mapAppFailure].
 */
public class PushDeviceRepositoryImpl(
    private val api: NotificationApi,
    private val appId: PushAppId,
    private val deviceIdProvider: DeviceIdProvider,
    private val platform: PushPlatformInfo = currentPushPlatformInfo(),
) : PushDeviceRepository {

    /**
     * The device id is read on every call rather than stored. The apnsTopic and apnsSandbox values
     * come unchanged from the platform info.
     */
    override suspend fun registerToken(fcmToken: String): Result<Unit> =
        api.registerDeviceToken(
            RegisterDeviceTokenDto(
                appId = appId.toDto(),
                deviceId = deviceIdProvider.deviceId(),
                fcmToken = fcmToken,
                platform = platform.platform,
                apnsTopic = platform.apnsTopic,
                apnsSandbox = platform.apnsSandbox,
            ),
        ).mapAppFailure()

    /**
     * The token is nullable and passed through as is, so a request with no token still carries the
     * app and device ids. No platform fields are sent.
     */
    override suspend fun unregisterToken(fcmToken: String?): Result<Unit> =
        api.unregisterDeviceToken(
            UnregisterDeviceTokenDto(
                appId = appId.toDto(),
                deviceId = deviceIdProvider.deviceId(),
                fcmToken = fcmToken,
            ),
        ).mapAppFailure()
}
