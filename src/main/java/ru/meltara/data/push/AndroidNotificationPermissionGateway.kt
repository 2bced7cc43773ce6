/*
 * Maps the system notification switch and the POST_NOTIFICATIONS runtime permission onto the
 * domain's three-state status, and opens the system settings screen. Granted needs both the switch
 * and the permission. requestPermission asks for the permission only when asking could change the
 * answer. It then re-reads the result through currentStatus.
 */
package ru.meltara.data.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import ru.meltara.domain.push.NotificationPermissionGateway
import ru.meltara.domain.push.NotificationPermissionStatus

class AndroidNotificationPermissionGateway(
    private val context: Context,
) : NotificationPermissionGateway {
    override suspend fun currentStatus(): NotificationPermissionStatus =
        when {
            notificationsFullyEnabled() -> NotificationPermissionStatus.Granted
            // From API 33 (TIRAMISU) the app can still prompt, so a missing permission reads as
            // NotDetermined. Older versions, or a switched-off app with the permission held, fall
            // to Denied.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !PostNotificationsPermission.isGranted(context) -> NotificationPermissionStatus.NotDetermined
            else -> NotificationPermissionStatus.Denied
        }

    override suspend fun requestPermission(): NotificationPermissionStatus {
        if (notificationsFullyEnabled()) return NotificationPermissionStatus.Granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !PostNotificationsPermission.isGranted(context)
        ) {
            PostNotificationsPermissionHost.requestIfNeeded()
        }
        return currentStatus()
    }

    override fun openSystemSettings() {
        val appContext = context.applicationContext
        val notificationSettings = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, appContext.packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Tries the per-app notification settings first. If startActivity throws, it falls back to
        // the app details screen, and a failure there is swallowed too.
        if (runCatching { appContext.startActivity(notificationSettings) }.isSuccess) return

        val details = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", appContext.packageName, null),
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { appContext.startActivity(details) }
    }

    private fun notificationsFullyEnabled(): Boolean {
        val systemEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!systemEnabled) return false
        return PostNotificationsPermission.isGranted(context)
    }
}
