package ru.meltara.api.notification

/**
 * Carries no token; only appId, deviceId and jobId are sent to unregister.
 */
data class UnregisterLiveActivityTokenDto(
  /** App requesting the Live Activity unregistration. */
  val appId: PushAppIdDto,
  /** Identifier of the device. */
  val deviceId: String,
  /** Identifier of the job tracked by the Live Activity. */
  val jobId: String,
)
