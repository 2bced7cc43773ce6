package ru.meltara.yol.push

import android.content.pm.ServiceInfo
import ru.meltara.data.push.AspanNotificationChannels
import ru.meltara.data.push.LivePresenceForegroundService
import ru.meltara.yol.MainActivity

/**
 * Foreground service for YÖL's live presence notification.
 *
 * All presence-and-FG-service logic lives in [LivePresenceForegroundService];
 * this subclass pins down the notification channel, notification id,
 * foreground service type, and the in-app MainActivity.
 */
class YolLiveOrderService : LivePresenceForegroundService() {

    override val mainActivityClass: Class<*> = MainActivity::class.java

    /**
     * Android keeps user settings per channel id; changing this string creates a new channel.
     */
    override val channelId: String = AspanNotificationChannels.LIVE

    override val notificationId: Int = NOTIFICATION_ID

    /**
     * Must match the foregroundServiceType declared for this service in the manifest.
     */
    override val presenceForegroundType: Int =
        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC

    companion object {
        const val NOTIFICATION_ID = 4202
    }
}
