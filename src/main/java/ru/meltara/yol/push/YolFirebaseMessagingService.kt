package ru.meltara.yol.push

import ru.meltara.data.push.AspanFirebaseMessagingService
import ru.meltara.yol.MainActivity

/**
 * Entry point for Firebase Cloud Messaging in YÖL.
 *
 * All push handling lives in [AspanFirebaseMessagingService] — this subclass
 * only wires YÖL's [MainActivity] class.
 */
class YolFirebaseMessagingService : AspanFirebaseMessagingService() {
    /**
     * The shared base service gets YÖL's activity only through this override.
     */
    override val mainActivityClass: Class<*> = MainActivity::class.java
}
