package ru.meltara.api.notification

/** Enumeration of supported applications for push registration. */
enum class PushAppIdDto {
  /**
   * Each value maps to exactly one PushAppId in GrpcNotificationApi.
   */
  Yol,
  Yoldas,
}
