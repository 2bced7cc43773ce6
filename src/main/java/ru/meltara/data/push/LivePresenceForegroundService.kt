package ru.meltara.data.push

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.ServiceCompat

/**
 * Foreground-сервис текущего заказа: держит уведомление из [LivePresenceStore], пока заказ
 * активен. Каждый старт перечитывает хранилище, так что обновление — это повторный старт;
 * пустое хранилище останавливает сервис. Наследник задаёт канал, id уведомления, тип
 * foreground-сервиса и главную Activity.
 */
abstract class LivePresenceForegroundService : Service() {
    protected abstract val mainActivityClass: Class<*>

    protected abstract val channelId: String

    protected abstract val notificationId: Int

    /** Тип из ServiceInfo.FOREGROUND_SERVICE_TYPE_*; должен совпадать с манифестом. */
    protected abstract val presenceForegroundType: Int

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val presence = LivePresenceStore.read(this)
        if (presence == null) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            stopSelf()
            return START_NOT_STICKY
        }
        AspanNotificationChannels.ensureCreated(this)
        ServiceCompat.startForeground(
            this,
            notificationId,
            buildLivePresenceNotification(this, presence, channelId, mainActivityClass),
            presenceForegroundType,
        )
        // Not restarted after the process dies: the session posts again once the app runs.
        return START_NOT_STICKY
    }
}
