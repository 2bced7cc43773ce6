/*
 * Creates the app's four notification channels and maps a push type to a channel id. On API 26+ a
 * notification is shown only on an existing channel, which ensureCreated provides. It removes
 * superseded ids, then registers orders (high importance, default sound, vibration, badge),
 * system, and the silent live and shift channels.
 */
package ru.meltara.data.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.provider.Settings

/**
 * Каналы с разным приоритетом — для [android.app.NotificationManager] (тип push из `data.type`).
 */
object AspanNotificationChannels {
    const val ORDERS: String = "aspan_orders_v2"
    const val SYSTEM: String = "aspan_system_v2"
    /** Обновления текущего заказа — без звука. */
    const val LIVE: String = "aspan_live_v1"
    /** Работа на линии — без звука и вибро. */
    const val SHIFT: String = "aspan_shift_v2"

    const val ORDERS_NAME: String = "Заказы"
    const val SYSTEM_NAME: String = "Системные"
    const val LIVE_NAME: String = "Текущий заказ"
    const val SHIFT_NAME: String = "Смена"

    fun ensureCreated(context: Context) {
        // Channels exist only from API 26. On older versions, or with no NotificationManager, the
        // method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Удаляем устаревшие каналы
        runCatching { manager.deleteNotificationChannel("aspan_orders") }
        // Each delete is wrapped on its own, so one failure does not skip the others.
        runCatching { manager.deleteNotificationChannel("aspan_system") }
        runCatching { manager.deleteNotificationChannel("aspan_shift_v1") }
        // Shared attributes mark the orders sound as a notification-event sonification.
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        val orders = NotificationChannel(ORDERS, ORDERS_NAME, NotificationManager.IMPORTANCE_HIGH).apply {
            description = "Статусы заказов"
            enableVibration(true)
            setSound(Settings.System.DEFAULT_NOTIFICATION_URI, attrs)
            setShowBadge(true)
        }
        val system = NotificationChannel(SYSTEM, SYSTEM_NAME, NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = "Системные сообщения"
        }
        val live = NotificationChannel(LIVE, LIVE_NAME, NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = "Статус текущего заказа"
            setSound(null, null)
            enableVibration(false)
            setShowBadge(false)
        }
        // SHIFT: IMPORTANCE_DEFAULT, без звука и вибрации.
        val shift = NotificationChannel(SHIFT, SHIFT_NAME, NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = "Работа на линии"
            setSound(null, null)
            enableVibration(false)
            setShowBadge(false)
        }
        // Creating an id that already exists does not reset its sound or importance. So calling
        // this on every start is harmless, and changing those settings needs a new id.
        manager.createNotificationChannel(orders)
        manager.createNotificationChannel(system)
        manager.createNotificationChannel(live)
        manager.createNotificationChannel(shift)
    }

    /**
     * Only "system", an empty string or null go to SYSTEM. "otp" and any unknown type, e.g.
     * "promo", go to ORDERS, so LIVE and SHIFT are never returned here.
     */
    fun channelForType(type: String?): String =
        when (type) {
            "otp" -> ORDERS
            "system", "", null -> SYSTEM
            else -> ORDERS
        }
}
