/*
 * Builds and posts a local notification whose tap reopens the main activity with the job id, type
 * and event id as extras. Notifications with a job id share one tag per job and slot 0, so a new
 * push for the same job replaces the old one. Others get the hash of their key as id, or a running
 * counter when the key is empty. The pending intent request code comes from the same key, so
 * different keys get different pending intents.
 */
package ru.meltara.data.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.atomic.AtomicInteger
import ru.meltara.data.identity.R

/**
 * Показывает локальные уведомления АСПАН.
 *
 * Тени идентифицируем по jobId — повторные пуши по одному заказу заменяют друг друга.
 */
class PushNotificationPresenter(
    private val context: Context,
    private val mainActivityClass: Class<*>,
) {
    fun show(
        title: String,
        body: String,
        jobId: String?,
        type: String?,
        eventId: String?,
    ) {
        // Ensures the channel picked by channelForType below exists before the notification is
        // built.
        AspanNotificationChannels.ensureCreated(context)
        val tapIntent =
            Intent(context, mainActivityClass).apply {
                // With CLEAR_TOP and SINGLE_TOP, an existing main activity is reused and receives
                // this intent as a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                if (!jobId.isNullOrBlank()) {
                    putExtra(PushExtras.JOB_ID, jobId)
                }
                if (!type.isNullOrBlank()) {
                    putExtra(PushExtras.TYPE, type)
                }
                if (!eventId.isNullOrBlank()) {
                    putExtra(PushExtras.EVENT_ID, eventId)
                }
            }
        // FLAG_UPDATE_CURRENT replaces the extras of a pending intent already held for this
        // request code.
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                notificationKey(jobId, eventId, type).hashCode(),
                tapIntent,
                pendingFlags,
            )

        val builder =
            NotificationCompat.Builder(
                context,
                AspanNotificationChannels.channelForType(type),
            )
                .setSmallIcon(R.drawable.ic_stat_aspan)
                .setContentTitle(title.ifBlank { context.applicationInfo.loadLabel(context.packageManager) })
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
        val notification = builder.build()
        val manager = NotificationManagerCompat.from(context)
        // The tag and fixed id depend only on the job, so eventId and type do not split one job's
        // notifications.
        if (!jobId.isNullOrBlank()) {
            manager.notify(
                PushNotificationSlots.jobTag(jobId),
                PushNotificationSlots.SLOT_ID,
                notification,
            )
        } else {
            manager.notify(notificationId(jobId, eventId, type), notification)
        }
    }

    companion object {
        /**
         * Counter for notifications without a key, so each gets a fresh id and none replace
         * another.
         */
        private val fallbackIds = AtomicInteger(1000)

        internal fun notificationKey(
            jobId: String?,
            eventId: String?,
            type: String?,
        ): String {
            // Example: eventId "e1", jobId "42" and a blank type give "e1|42"; all blank gives
            // "fallback".
            val key =
                listOf(
                    eventId?.takeIf { it.isNotBlank() },
                    jobId?.takeIf { it.isNotBlank() },
                    type?.takeIf { it.isNotBlank() },
                )
                    .filterNotNull()
                    .joinToString("|")
            return key.ifBlank { "fallback" }
        }

        private fun notificationId(
            jobId: String?,
            eventId: String?,
            type: String?,
        ): Int =
            notificationKey(jobId, eventId, type).let { key ->
                when (key) {
                    "fallback" -> fallbackIds.getAndIncrement()
                    else -> key.hashCode()
                }
            }
    }
}
