/*
 * Implements NotificationApi over gRPC. Each method builds a request message from its DTO and
 * calls the service inside runtime.execute, labelled with the "notify" service and the method
 * name, then returns whatever Result that call yields. The two preference methods convert the
 * response back with toDto, and the private enum mappers translate app and platform values. The
 * class is private, so createNotificationApi is the only way to obtain an instance.
 */
package ru.meltara.api.notification

import ru.meltara.client.notification.v1.PushAppId
import ru.meltara.client.notification.v1.PushPlatform
import ru.meltara.grpc.GrpcRuntime

private class GrpcNotificationApi(
  private val runtime: GrpcRuntime,
) : NotificationApi {

  /**
   * Fields are copied one to one. The DTO defaults platform to Android, and apnsTopic may be null,
   * which is passed through unchanged.
   */
  override suspend fun registerDeviceToken(request: RegisterDeviceTokenDto): Result<Unit> = runtime.execute(GrpcLabel.call("notify", "RegisterDeviceToken")) {
    service.registerDeviceToken(
      RegisterDeviceTokenRequest(
        appId = request.appId.toProto(),
        deviceId = request.deviceId,
        fcmToken = request.fcmToken,
        platform = request.platform.toProto(),
        apnsTopic = request.apnsTopic,
        apnsSandbox = request.apnsSandbox,
      ),
    )
  }

  /**
   * fcmToken is optional in the DTO and is forwarded as given, including null.
   */
  override suspend fun unregisterDeviceToken(request: UnregisterDeviceTokenDto): Result<Unit> = runtime.execute(GrpcLabel.call("notify", "UnregisterDeviceToken")) {
    service.unregisterDeviceToken(
      UnregisterDeviceTokenRequest(
        appId = request.appId.toProto(),
        deviceId = request.deviceId,
        fcmToken = request.fcmToken,
      ),
    )
  }

  override suspend fun registerLiveActivityToken(request: RegisterLiveActivityTokenDto): Result<Unit> = runtime.execute(GrpcLabel.call("notify", "RegisterLiveActivityToken")) {
    service.registerLiveActivityToken(
      RegisterLiveActivityTokenRequest(
        appId = request.appId.toProto(),
        deviceId = request.deviceId,
        jobId = request.jobId,
        activityToken = request.activityToken,
        apnsTopic = request.apnsTopic,
        apnsSandbox = request.apnsSandbox,
      ),
    )
  }

  override suspend fun unregisterLiveActivityToken(request: UnregisterLiveActivityTokenDto): Result<Unit> = runtime.execute(GrpcLabel.call("notify", "UnregisterLiveActivityToken")) {
    service.unregisterLiveActivityToken(
      UnregisterLiveActivityTokenRequest(
        appId = request.appId.toProto(),
        deviceId = request.deviceId,
        jobId = request.jobId,
      ),
    )
  }

  override suspend fun getNotificationPreferences(): Result<NotificationPreferencesDto> = runtime.execute(GrpcLabel.call("notify", "GetNotificationPreferences")) {
    // The request carries no fields; only the preferences part of the response is converted to a
    // DTO.
    service.getNotificationPreferences(GetNotificationPreferencesRequest()).preferences.toDto()
  }

  override suspend fun updateNotificationPreferences(
    preferences: NotificationPreferencesDto,
  ): Result<NotificationPreferencesDto> = runtime.execute(GrpcLabel.call("notify", "UpdateNotificationPreferences")) {
    // Only newAvailableOrdersEnabled is sent. The returned DTO comes from the server's response,
    // not from the argument.
    service.updateNotificationPreferences(
      UpdateNotificationPreferencesRequest(
        preferences = NotificationPreferences(
          new_available_orders_enabled = preferences.newAvailableOrdersEnabled,
        ),
      ),
    ).preferences.toDto()
  }

}

/**
 * The when is exhaustive, so adding a PushAppIdDto constant will not compile until it is mapped
 * here.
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
 * Returns the result typed as the interface.
 */
fun createNotificationApi(runtime: GrpcRuntime): NotificationApi = GrpcNotificationApi(runtime)
