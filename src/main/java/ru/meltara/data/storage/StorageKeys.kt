/*
 * Holds the string keys under which session, driver, order, address, appearance and inbox data are
 * kept, plus a function that builds one key per media reference.
 */
package ru.meltara.data.storage

object StorageKeys {
    const val ACCESS_TOKEN = "access_token"
    const val REFRESH_TOKEN = "refresh_token"
    const val REFRESH_EXPIRES_AT_EPOCH_SECONDS = "refresh_expires_at_epoch_seconds"
    const val FCM_TOKEN = "fcm_token"
    const val PHONE = "phone"
    const val PENDING_PHONE = "pending_phone"

    const val SESSION_TOKENS = "session_tokens"

    const val DRIVER_PROFILE = "driver_profile"
    const val VEHICLE = "vehicle"
    const val VERIFICATION = "verification"
    const val DRIVER_ACTIVE_ORDER = "driver_active_order"
    const val DRIVER_CURRENT_ORDERS = "driver_current_orders"
    const val DRIVER_UPCOMING_ORDERS = "driver_upcoming_orders"
    const val SETTLEMENTS = "settlements"
    const val ADDRESSES = "addresses"
    const val ADDRESS_PENDING_OPS = "address_pending_ops"

    const val APPEARANCE_MODE = "appearance_mode"
    const val ONBOARDING_SEEN = "onboarding_seen"
    const val ACCOUNT_PROFILE_PHOTO = "account_profile_photo"
    const val ACCOUNT_PROFILE = "account_profile"

    /**
     * Single fixed key; each media reference instead gets its own key from workerMediaBytes, for
     * example reference "a1" gives "worker_media_b64:a1".
     */
    const val WORKER_MEDIA_INDEX = "worker_media_index"

    // Key for the base64-encoded bytes of the given media reference.
    fun workerMediaBytes(mediaRef: String): String = "worker_media_b64:$mediaRef"

    /**
     * Worker and client inboxes use separate keys, so their stored values are kept apart.
     */
    const val WORKER_INBOX = "worker_inbox"
    const val CLIENT_INBOX = "client_inbox"
}
