/*
 * Keeps recalled order ids in SharedPreferences as one encoded RecalledOfferTray string and
 * removes the matching notifications. Each public method loads the tray, updates or queries it
 * with nowMs and saves it back inside one lock on the object, so concurrent pushes cannot
 * overwrite each other's changes. Notifications are cancelled only after the lock is released.
 */
package ru.meltara.data.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Постоянное хранилище отозванных офферов (в SharedPreferences) и снятие
 * уведомлений соответствующих заказов.
 */
object RecalledOfferStore {
    private const val PREFS = "aspan_recalled_offers"
    private const val KEY = "until"

    /** Заказ отозван: запомнить и убрать уведомление, если оно уже показано. */
    fun rememberAndClear(context: Context, jobId: String, nowMs: Long) {
        val app = context.applicationContext
        synchronized(this) {
            val tray = load(app)
            tray.remember(jobId, nowMs)
            save(app, tray)
        }
        cancel(app, jobId)
    }

    /**
     * `true` — заказ отозван, показывать нельзя; заодно снимает уже показанное
     * уведомление этого заказа.
     */
    fun dropNewOrder(context: Context, type: String?, jobId: String?, nowMs: Long): Boolean {
        val app = context.applicationContext
        val drop = synchronized(this) {
            val tray = load(app)
            // The tray is saved even on this read path, so any change the check makes to the tray
            // is kept.
            shouldDropNewOrderPush(type, jobId, tray, nowMs).also { save(app, tray) }
        }
        // With a null or blank id there is no tag to build, so nothing is cancelled.
        if (drop && !jobId.isNullOrBlank()) cancel(app, jobId)
        return drop
    }

    /** Снять уведомления всех запомненных отозванных заказов. */
    fun clearRemembered(context: Context, nowMs: Long) {
        val app = context.applicationContext
        val ids = synchronized(this) {
            val tray = load(app)
            tray.jobIds(nowMs).also { save(app, tray) }
        }
        for (jobId in ids) cancel(app, jobId)
    }

    private fun cancel(context: Context, jobId: String) {
        // Android only removes a notification whose tag and id both match, so this expects the
        // order notification to have been posted with this tag and id 0.
        NotificationManagerCompat.from(context).cancel(PushNotificationSlots.jobTag(jobId), 0)
    }

    private fun load(context: Context): RecalledOfferTray = RecalledOfferTray.decode(
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null),
    )

    private fun save(context: Context, tray: RecalledOfferTray) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY, tray.encode())
            .apply()
    }
}
