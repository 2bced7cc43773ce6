package ru.meltara.data.push

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import ru.meltara.domain.push.LivePresence
import ru.meltara.domain.push.LivePresenceSurface

/**
 * [LivePresenceSurface] через foreground-сервис [serviceClass]: show сохраняет снимок в
 * [LivePresenceStore] и (пере)запускает сервис, clear очищает хранилище и останавливает его.
 *
 * Если система не даёт поднять foreground-сервис (старт из фона), то же уведомление
 * публикуется обычным — на канале [channelId] под [notificationId].
 * [pushIdentityPresentAndroid] и [locationBackgroundUploadReviewerRequestPresentAndroid] —
 * флаги сборки приложения; Android-поверхность их не читает.
 */
@Suppress("UNUSED_PARAMETER")
class ForegroundServicePresenceSurface(
    private val context: Context,
    private val serviceClass: Class<out LivePresenceForegroundService>,
    private val mainActivityClass: Class<*>,
    private val channelId: String,
    private val notificationId: Int,
    pushIdentityPresentAndroid: Boolean = false,
    locationBackgroundUploadReviewerRequestPresentAndroid: Boolean = false,
) : LivePresenceSurface {
    override fun show(presence: LivePresence) {
        LivePresenceStore.save(context, presence)
        val started = runCatching {
            ContextCompat.startForegroundService(context, Intent(context, serviceClass))
        }
        if (started.isFailure && PostNotificationsPermission.isGranted(context)) {
            AspanNotificationChannels.ensureCreated(context)
            NotificationManagerCompat.from(context).notify(
                notificationId,
                buildLivePresenceNotification(context, presence, channelId, mainActivityClass),
            )
        }
    }

    override fun clear() {
        LivePresenceStore.clear(context)
        context.stopService(Intent(context, serviceClass))
        // Also drops a notification posted without the service.
        NotificationManagerCompat.from(context).cancel(notificationId)
    }
}
