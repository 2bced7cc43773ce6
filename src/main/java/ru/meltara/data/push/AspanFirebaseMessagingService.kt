/*
 * Receives FCM tokens and messages and decides whether a notification is shown. A recall is
 * recorded in RecalledOfferStore, which dropNewOrder consults for the messages that follow. The
 * remaining messages must pass shouldPresentRemotePush before PushNotificationPresenter shows them
 * with the subclass's main Activity class.
 */
package ru.meltara.data.push

import android.app.ActivityManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.time.Clock
import org.koin.android.ext.android.getKoin

/**
 * Push-сервис ASPAN. Наследники задают класс главной Activity для общего presenter-а.
 */
abstract class AspanFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        // Failures, such as Koin having no PushTokenRegistrar, are swallowed so a token refresh
        // cannot crash the service.
        runCatching {
            getKoin().get<PushTokenRegistrar>().onNewToken(token)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val inForeground = isAppInForeground()
        val data = message.data
        val jobId = data["job_id"]?.takeIf { it.isNotBlank() }
        val type = data["type"]
        val nowMs = Clock.System.now().toEpochMilliseconds()
        // A recall with a non-blank job_id is stored with the receive time and is never displayed
        // itself.
        if (type == "offer_recalled" && !jobId.isNullOrBlank()) {
            RecalledOfferStore.rememberAndClear(this, jobId, nowMs)
            return
        }
        if (RecalledOfferStore.dropNewOrder(this, type, jobId, nowMs)) return
        if (!shouldPresentRemotePush(
                systemNotificationPayload = message.notification != null,
                appInForeground = inForeground,
                jobId = jobId,
                type = type,
                nowMs = Clock.System.now().toEpochMilliseconds(),
            )
        ) {
            return
        }
        // Title falls back from data title to notification title to the app label. Body falls back
        // from data body to notification body to an empty string.
        PushNotificationPresenter(applicationContext, mainActivityClass).show(
            title = data["title"] ?: message.notification?.title ?: applicationInfo.loadLabel(packageManager).toString(),
            body = data["body"] ?: message.notification?.body ?: "",
            jobId = jobId,
            type = type,
            eventId = data["event_id"],
        )
    }

    protected abstract val mainActivityClass: Class<*>

    /**
     * getMyMemoryState fills the record for this process. Only IMPORTANCE_FOREGROUND counts, so a
     * merely visible app reads as background.
     */
    @Suppress("DEPRECATION")
    private fun isAppInForeground(): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}
