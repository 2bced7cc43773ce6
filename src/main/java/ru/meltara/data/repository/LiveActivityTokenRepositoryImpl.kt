/*
 * Registers and unregisters live-activity push tokens for a job with the notification API, tagging
 * each request with the app id and the current device id. Registration needs an APNs topic from
 * the platform info and fails early, without calling the API, when none is available.
 * Unregistration sends only the app, device and job. Both paths pass API failures through
 * mapAppFailure.
 */
package ru.meltara.data.repository

import ru.meltara.api.notification.NotificationApi
import ru.meltara.api.notification.RegisterLiveActivityTokenDto
import ru.meltara.api.notification.UnregisterLiveActivityTokenDto
import ru.meltara.data.device.DeviceIdProvider
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.push.PushPlatformInfo
import ru.meltara.data.push.currentPushPlatformInfo
import ru.meltara.domain.model.PushAppId
import ru.meltara.domain.repository.LiveActivityTokenRepository

class LiveActivityTokenRepositoryImpl(
    private val api: NotificationApi,
    private val appId: PushAppId,
    private val deviceIdProvider: DeviceIdProvider,
    private val platform: PushPlatformInfo = currentPushPlatformInfo(),
) : LiveActivityTokenRepository {
    override suspend fun register(jobId: String, activityToken: String): Result<Unit> {
        val topic = platform.apnsTopic
            ?: return Result.failure(IllegalStateException("apns topic unavailable"))
        return api.registerLiveActivityToken(
            RegisterLiveActivityTokenDto(
                appId = appId.toDto(),
                deviceId = deviceIdProvider.deviceId(),
                jobId = jobId,
                activityToken = activityToken,
                apnsTopic = topic,
                apnsSandbox = platform.apnsSandbox,
            ),
        ).mapAppFailure()
    }

    override suspend fun unregister(jobId: String): Result<Unit> =
        api.unregisterLiveActivityToken(
            UnregisterLiveActivityTokenDto(
                appId = appId.toDto(),
                deviceId = deviceIdProvider.deviceId(),
                jobId = jobId,
            ),
        ).mapAppFailure()
}
