package ru.meltara.api.notification

/** Supported push platforms for device registration. */
enum class PushPlatformDto {
  /**
   * Android is what RegisterDeviceTokenDto uses when no platform is given.
   */
  Android,
  Ios,
}
