/*
 * Provides one top-level builder function per notification message type, each following the same
 * three steps. It creates a fresh DSL builder, runs the caller's lambda with that builder as its
 * receiver so assignments inside set the builder's properties, then returns the builder's build
 * result. Any exception build throws, such as UninitializedMessageException, reaches the caller
 * unchanged. Each call gets its own builder, so nothing is shared between calls.
 */
package ru.meltara.client.notification.v1

public fun registerDeviceTokenRequest(builderDsl: RegisterDeviceTokenRequestDSL.() -> Unit): RegisterDeviceTokenRequest {
  val dsl = RegisterDeviceTokenRequestDSL()
  // The lambda must finish before build reads the properties, so every assignment made inside it
  // is seen.
  builderDsl.invoke(dsl)
  // build checks isInitialized and throws instead of returning an incomplete message.
  return dsl.build()
}

public fun registerDeviceTokenResponse(builderDsl: RegisterDeviceTokenResponseDSL.() -> Unit): RegisterDeviceTokenResponse {
  val dsl = RegisterDeviceTokenResponseDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}

public fun registerLiveActivityTokenRequest(builderDsl: RegisterLiveActivityTokenRequestDSL.() -> Unit): RegisterLiveActivityTokenRequest {
  val dsl = RegisterLiveActivityTokenRequestDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}

public fun registerLiveActivityTokenResponse(builderDsl: RegisterLiveActivityTokenResponseDSL.() -> Unit): RegisterLiveActivityTokenResponse {
  val dsl = RegisterLiveActivityTokenResponseDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}

public fun unregisterLiveActivityTokenRequest(builderDsl: UnregisterLiveActivityTokenRequestDSL.() -> Unit): UnregisterLiveActivityTokenRequest {
  val dsl = UnregisterLiveActivityTokenRequestDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}

public fun unregisterLiveActivityTokenResponse(builderDsl: UnregisterLiveActivityTokenResponseDSL.() -> Unit): UnregisterLiveActivityTokenResponse {
  val dsl = UnregisterLiveActivityTokenResponseDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}

public fun unregisterDeviceTokenRequest(builderDsl: UnregisterDeviceTokenRequestDSL.() -> Unit): UnregisterDeviceTokenRequest {
  val dsl = UnregisterDeviceTokenRequestDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}

public fun unregisterDeviceTokenResponse(builderDsl: UnregisterDeviceTokenResponseDSL.() -> Unit): UnregisterDeviceTokenResponse {
  val dsl = UnregisterDeviceTokenResponseDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}

public fun notificationPreferences(builderDsl: NotificationPreferencesDSL.() -> Unit): NotificationPreferences {
  val dsl = NotificationPreferencesDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}

/**
 * The request builder has no properties, so the lambda has nothing to set and the result is always
 * an empty request.
 */
public fun getNotificationPreferencesRequest(builderDsl: GetNotificationPreferencesRequestDSL.() -> Unit): GetNotificationPreferencesRequest {
  val dsl = GetNotificationPreferencesRequestDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}

/**
 * The builder's preferences start as null, so leaving them unassigned in the lambda yields a
 * response with the field unset.
 */
public fun getNotificationPreferencesResponse(builderDsl: GetNotificationPreferencesResponseDSL.() -> Unit): GetNotificationPreferencesResponse {
  val dsl = GetNotificationPreferencesResponseDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}

public fun updateNotificationPreferencesRequest(builderDsl: UpdateNotificationPreferencesRequestDSL.() -> Unit): UpdateNotificationPreferencesRequest {
  val dsl = UpdateNotificationPreferencesRequestDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}

public fun updateNotificationPreferencesResponse(builderDsl: UpdateNotificationPreferencesResponseDSL.() -> Unit): UpdateNotificationPreferencesResponse {
  val dsl = UpdateNotificationPreferencesResponseDSL()
  builderDsl.invoke(dsl)
  return dsl.build()
}
