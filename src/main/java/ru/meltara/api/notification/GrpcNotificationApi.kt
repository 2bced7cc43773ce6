/*
 * Turns the notification DTO interface into gRPC calls on a notification service. Each method
 * builds a new NotificationServiceStub on the shared runtime channel, applies the configured
 * default deadline, and fills a protobuf request through its DSL builder. The call runs inside
 * runtime.caller.call, which passes in the metadata and returns the outcome as a Result. The write
 * calls are tagged RpcKind.Mutation, and the preferences read is tagged RpcKind.IdempotentRead.
 * Private extension functions map the DTO enums to proto enums, and createNotificationApi is the
 * public way to get the internal class.
 */
package ru.meltara.api.notification

import ru.meltara.client.notification.v1.GetNotificationPreferencesRequestDSL
import ru.meltara.client.notification.v1.NotificationPreferencesDSL
import ru.meltara.client.notification.v1.NotificationServiceStub
import ru.meltara.client.notification.v1.PushAppId
import ru.meltara.client.notification.v1.PushPlatform
import ru.meltara.client.notification.v1.RegisterDeviceTokenRequestDSL
import ru.meltara.client.notification.v1.RegisterLiveActivityTokenRequestDSL
import ru.meltara.client.notification.v1.UnregisterDeviceTokenRequestDSL
import ru.meltara.client.notification.v1.UnregisterLiveActivityTokenRequestDSL
import ru.meltara.client.notification.v1.UpdateNotificationPreferencesRequestDSL
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

/**
 * Holds no state of its own besides the runtime, so every call reads the channel, config and
 * caller from it at call time.
 */
internal class GrpcNotificationApi(
    private val runtime: GrpcRuntime,
) : NotificationApi {
    /**
     * A stub is built per call, so the deadline set by withDeadlineAfter only covers this one RPC.
     */
    override suspend fun registerDeviceToken(request: RegisterDeviceTokenDto): Result<Unit> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            NotificationServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline).registerDeviceToken(
                request = RegisterDeviceTokenRequestDSL().apply {
                    appId = request.appId.toProto()
                    deviceId = request.deviceId
                    fcmToken = request.fcmToken
                    platform = request.platform.toProto()
                    // Proto string fields cannot hold null, so a missing APNs topic is sent as an
                    // empty string.
                    apnsTopic = request.apnsTopic.orEmpty()
                    apnsSandbox = request.apnsSandbox
                }.build(),
                metadata = metadata,
            )
        }

    override suspend fun registerLiveActivityToken(
        request: RegisterLiveActivityTokenDto,
    ): Result<Unit> = runtime.caller.call(RpcKind.Mutation) { metadata ->
        NotificationServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline).registerLiveActivityToken(
            request = RegisterLiveActivityTokenRequestDSL().apply {
                appId = request.appId.toProto()
                deviceId = request.deviceId
                jobId = request.jobId
                activityToken = request.activityToken
                apnsTopic = request.apnsTopic
                apnsSandbox = request.apnsSandbox
            }.build(),
            metadata = metadata,
        )
    }

    override suspend fun unregisterLiveActivityToken(
        request: UnregisterLiveActivityTokenDto,
    ): Result<Unit> = runtime.caller.call(RpcKind.Mutation) { metadata ->
        NotificationServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline).unregisterLiveActivityToken(
            request = UnregisterLiveActivityTokenRequestDSL().apply {
                appId = request.appId.toProto()
                deviceId = request.deviceId
                jobId = request.jobId
            }.build(),
            metadata = metadata,
        )
    }

    override suspend fun unregisterDeviceToken(
        request: UnregisterDeviceTokenDto,
    ): Result<Unit> = runtime.caller.call(RpcKind.Mutation) { metadata ->
        NotificationServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline).unregisterDeviceToken(
            request = UnregisterDeviceTokenRequestDSL().apply {
                appId = request.appId.toProto()
                deviceId = request.deviceId
                // A null FCM token is sent as an empty string, for the same reason as the APNs
                // topic on registration.
                fcmToken = request.fcmToken.orEmpty()
            }.build(),
            metadata = metadata,
        )
    }

    /**
     * The request has no fields, and this is the only call tagged as an idempotent read.
     */
    override suspend fun getNotificationPreferences(): Result<NotificationPreferencesDto> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            val response = NotificationServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline).getNotificationPreferences(
                request = GetNotificationPreferencesRequestDSL().build(),
                metadata = metadata,
            )
            // The DTO is built from the single newAvailableOrdersEnabled flag in the response.
            NotificationPreferencesDto(response.preferences.newAvailableOrdersEnabled)
        }

    override suspend fun updateNotificationPreferences(
        preferences: NotificationPreferencesDto,
    ): Result<NotificationPreferencesDto> = runtime.caller.call(RpcKind.Mutation) { metadata ->
        val response = NotificationServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline).updateNotificationPreferences(
            request = UpdateNotificationPreferencesRequestDSL().apply {
                // The explicit this is needed because the method parameter named preferences
                // shadows the DSL property. Without it, the line would try to reassign the
                // parameter, which does not compile.
                this.preferences = NotificationPreferencesDSL().apply {
                    newAvailableOrdersEnabled = preferences.newAvailableOrdersEnabled
                }.build()
            }.build(),
            metadata = metadata,
        )
        // The result comes from the server's response, not from the input, so the caller gets back
        // the preferences as the server returned them.
        NotificationPreferencesDto(response.preferences.newAvailableOrdersEnabled)
    }
}

/**
 * The when is exhaustive, so adding a PushAppIdDto value without a mapping here stops the build.
 */
private fun PushAppIdDto.toProto(): PushAppId = when (this) {
    PushAppIdDto.Yol -> PushAppId.PushAppIdYol
    PushAppIdDto.Yoldas -> PushAppId.PushAppIdYoldas
}

private fun PushPlatformDto.toProto(): PushPlatform = when (this) {
    PushPlatformDto.Android -> PushPlatform.PushPlatformAndroid
    PushPlatformDto.Ios -> PushPlatform.PushPlatformIos
}

/**
 * The implementing class is internal, so code outside the module gets a NotificationApi only
 * through this factory.
 */
fun createNotificationApi(runtime: GrpcRuntime): NotificationApi = GrpcNotificationApi(runtime)
