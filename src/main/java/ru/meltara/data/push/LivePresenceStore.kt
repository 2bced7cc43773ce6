/*
 * Stores the latest order presence in one private preferences file, reads it back and wipes it.
 * The stored title is the only marker of a saved state, so after clear or after saving an empty
 * title, read returns null.
 */
package ru.meltara.data.push

import android.content.Context
import ru.meltara.domain.push.LiveIcon
import ru.meltara.domain.push.LivePresence

/** Последнее состояние присутствия заказа в SharedPreferences. */
internal object LivePresenceStore {
    private const val PREFS = "aspan_live_presence"
    private const val KEY_TITLE = "title"
    private const val KEY_TEXT = "text"
    private const val KEY_JOB = "job"
    private const val KEY_ETA = "pickup_eta"
    private const val KEY_ICON = "icon"

    fun save(context: Context, presence: LivePresence) {
        // A null jobId is written as an empty string, and read turns it back into null; apply
        // commits asynchronously.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_TITLE, presence.title)
            .putString(KEY_TEXT, presence.text)
            .putString(KEY_JOB, presence.jobId.orEmpty())
            .putLong(KEY_ETA, presence.pickupEtaEpochMs)
            .putString(KEY_ICON, presence.icon.wire)
            .apply()
    }

    fun read(context: Context): LivePresence? {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // A missing or empty title means nothing is stored, while the other fields fall back to an
        // empty text, a zero time and the icon fromWire picks for null.
        val title = prefs.getString(KEY_TITLE, null)?.takeIf { it.isNotEmpty() } ?: return null
        return LivePresence(
            title = title,
            text = prefs.getString(KEY_TEXT, "").orEmpty(),
            jobId = prefs.getString(KEY_JOB, null)?.takeIf { it.isNotEmpty() },
            pickupEtaEpochMs = prefs.getLong(KEY_ETA, 0L),
            icon = LiveIcon.fromWire(prefs.getString(KEY_ICON, null)),
        )
    }

    fun clear(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
