package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * DSL builder for the [UnregisterLiveActivityTokenRequest] message.
 *
 * @see UnregisterLiveActivityTokenRequest
 */
public class UnregisterLiveActivityTokenRequestDSL {
    /**
     * [PushAppId]: Приложение, к которому относится токен.
     *
     * @see PushAppId
     */
    public var appId: PushAppId? = null

    /**
     * Идентификатор устройства.
     */
    public var deviceId: kotlin.String? = null

    /**
     * Идентификатор задания.
     */
    public var jobId: kotlin.String? = null

    /**
     * Unset (null) properties fall back to proto3 defaults, so leaving a field unset and setting
     * it to its default build equal messages. isInitialized is always true, so this never throws.
     */
    public fun build(): UnregisterLiveActivityTokenRequest {
        val msg = UnregisterLiveActivityTokenRequest.createPartial(
            appId = this.appId ?: PushAppId.PushAppIdUnspecified,
        deviceId = this.deviceId ?: "",
        jobId = this.jobId ?: "",
        )

        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
