/*
 * Checks and requests the runtime notification permission, treating every API level below 33 as
 * granted.
 */
package ru.meltara.data.push

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Платформенный запрос POST_NOTIFICATIONS; на Android 12L и ниже разрешение не нужно. */
object PostNotificationsPermission {
    /**
     * The activity gets this code back in its permission result callback.
     */
    const val REQUEST_CODE = 4101

    fun isGranted(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns without a dialog below API 33 or when already granted; the user's answer arrives
     * later in the activity, not here.
     */
    fun requestIfNeeded(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (isGranted(activity)) return
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            REQUEST_CODE,
        )
    }
}
