package ru.meltara.data.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import ru.meltara.data.identity.R
import ru.meltara.domain.push.LIVE_PRESENCE_TAP_TYPE
import ru.meltara.domain.push.LivePresence

/**
 * Постоянное уведомление текущего заказа: заголовок и текст из [presence], обратный отсчёт до
 * подачи, когда он есть; тап открывает заказ в [mainActivityClass].
 */
internal fun buildLivePresenceNotification(
    context: Context,
    presence: LivePresence,
    channelId: String,
    mainActivityClass: Class<*>,
): Notification {
    val tapIntent =
        Intent(context, mainActivityClass).apply {
            // Same tap path as an order push: PushIntentReader reads these extras.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            presence.jobId?.let { putExtra(PushExtras.JOB_ID, it) }
            putExtra(PushExtras.TYPE, LIVE_PRESENCE_TAP_TYPE)
        }
    val pendingIntent =
        PendingIntent.getActivity(
            context,
            LIVE_PRESENCE_TAP_TYPE.hashCode(),
            tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    // Vehicle details go under the status text, empty parts dropped.
    val vehicle =
        listOf(presence.vehicleColor, presence.vehicleModel, presence.vehiclePlate)
            .filter { it.isNotBlank() }
            .joinToString(" ")
    val body = listOf(presence.text, vehicle).filter { it.isNotBlank() }.joinToString("\n")
    val builder =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_aspan)
            .setContentTitle(presence.title)
            .setContentText(presence.text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setSubText(presence.fareText.ifBlank { null })
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(pendingIntent)
    // 0 means no countdown (LivePresence.pickupEtaEpochMs).
    if (presence.pickupEtaEpochMs > 0L) {
        builder
            .setWhen(presence.pickupEtaEpochMs)
            .setShowWhen(true)
            .setUsesChronometer(true)
            .setChronometerCountDown(true)
    }
    return builder.build()
}
