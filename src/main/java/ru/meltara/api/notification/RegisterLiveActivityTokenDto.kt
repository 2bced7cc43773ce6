package ru.meltara.api.notification

/**
 * Unlike device registration, apnsTopic and apnsSandbox have no defaults, so every Live Activity
 * registration must state them.
 */
data class RegisterLiveActivityTokenDto(
  /** App requesting the Live Activity registration. */
  val appId: PushAppIdDto,
  /** Identifier of the device. */
  val deviceId: String,
  /** Identifier of the job shown by the Live Activity. */
  val jobId: String,
  /** APNs Live Activity push token. */
  val activityToken: String,
  /** Apple Push Notification service topic for Live Activity updates. */
  val apnsTopic: String,
  /** Whether Apple sandbox APNs endpoints should be used for the Live Activity token. */
  val apnsSandbox: Boolean,
)
