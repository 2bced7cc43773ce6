package ru.meltara.api.notification

/**
 * Every method returns a Result, so callers must check it for failure. createNotificationApi
 * supplies the gRPC-backed implementation.
 */
interface NotificationApi {
  /**
   * Registers a push token for the current device.
   */
  suspend fun registerDeviceToken(
    request: RegisterDeviceTokenDto,
  ): Result<Unit>

  /**
   * Unregisters a push token for the current device.
   */
  suspend fun unregisterDeviceToken(
    request: UnregisterDeviceTokenDto,
  ): Result<Unit>

  /**
   * Registers a Live Activity push token for a job.
   */
  suspend fun registerLiveActivityToken(
    request: RegisterLiveActivityTokenDto,
  ): Result<Unit>

  /**
   * Unregisters a Live Activity push token for a job.
   */
  suspend fun unregisterLiveActivityToken(
    request: UnregisterLiveActivityTokenDto,
  ): Result<Unit>

  /**
   * Reads notification preferences.
   */
  suspend fun getNotificationPreferences(): Result<NotificationPreferencesDto>

  /**
   * Updates notification preferences and returns the stored result.
   */
  suspend fun updateNotificationPreferences(
    preferences: NotificationPreferencesDto,
  ): Result<NotificationPreferencesDto>
}
