/*
 * Keeps a weak reference to the attached activity so the permission request can run without one at
 * hand.
 */
package ru.meltara.data.push

import android.app.Activity
import java.lang.ref.WeakReference

/** Лёгкий мост к Activity для запроса POST_NOTIFICATIONS. */
object PostNotificationsPermissionHost {
    @Volatile
    private var activityRef: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun detach(activity: Activity) {
        // Only the attached activity clears the reference, so a late detach from an older one
        // keeps the newer.
        if (activityRef?.get() === activity) {
            activityRef = null
        }
    }

    fun requestIfNeeded() {
        val activity = activityRef?.get() ?: return
        PostNotificationsPermission.requestIfNeeded(activity)
    }
}
