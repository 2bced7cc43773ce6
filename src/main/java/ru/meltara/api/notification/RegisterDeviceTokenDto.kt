package ru.meltara.api.notification

/**
 * The defaults describe an Android device with no APNs topic and non-sandbox APNs, so iOS callers
 * have to set platform explicitly.
 */
data class RegisterDeviceTokenDto(
  /** App requesting the push token registration. */
  val appId: PushAppIdDto,
  /** Identifier of the device. */
  val deviceId: String,
  /** Firebase Cloud Messaging registration token for the device. */
  val fcmToken: String,
  /** Platform of the device sending the token. */
  val platform: PushPlatformDto = PushPlatformDto.Android,
  /** Apple Push Notification service topic when the device is iOS. */
  val apnsTopic: String? = null,
  /** Whether Apple sandbox APNs endpoints should be used. */
  val apnsSandbox: Boolean = false,
)
