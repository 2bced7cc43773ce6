package ru.meltara.api.notification

/**
 * When fcmToken is omitted, it is sent as null.
 */
data class UnregisterDeviceTokenDto(
  /** App requesting the push token unregistration. */
  val appId: PushAppIdDto,
  /** Identifier of the device. */
  val deviceId: String,
  /** Optional FCM token to unregister. */
  val fcmToken: String? = null,
)
