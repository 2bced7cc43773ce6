/*
 * Keeps short-lived suppression entries keyed by trimmed job id and type, so that a check for the
 * same pair returns true for 20 seconds after it was recorded. suppress adds entries,
 * shouldSuppress reads them against a timestamp, forget drops one pair and clear drops all of
 * them, all working on one shared list that is updated atomically.
 */
package ru.meltara.domain.push

import kotlin.time.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Remembers the user's own recent actions per job and type, so that a matching push
 * arriving within a short window can be suppressed.
 */
object OwnActionPushGate {

    const val OrderCanceled = "order_canceled"

    const val AssignmentCleared = "assignment_cleared"

    private const val TtlMs = 20_000L

    private data class Suppression(val jobId: String, val type: String, val untilMs: Long)

    private val items = MutableStateFlow<List<Suppression>>(emptyList())

    /**
     * Blank ids or types are ignored. Expired entries are pruned, an earlier entry for the same
     * pair is replaced and only the newest 16 are kept; at nowMs 1000 the entry lasts until 21000.
     */
    fun suppress(jobId: String, type: String, nowMs: Long = Clock.System.now().toEpochMilliseconds()) {
        val id = jobId.trim()
        val kind = type.trim()
        if (id.isEmpty() || kind.isEmpty()) return
        items.update { current ->
            current
                .filterNot { it.untilMs <= nowMs }
                .filterNot { it.jobId == id && it.type == kind }
                .plus(Suppression(id, kind, nowMs + TtlMs))
                .takeLast(16)
        }
    }

    fun forget(jobId: String, type: String) {
        items.update { it.filterNot { entry -> entry.jobId == jobId.trim() && entry.type == type.trim() } }
    }

    fun shouldSuppress(jobId: String?, type: String?, nowMs: Long = Clock.System.now().toEpochMilliseconds()): Boolean {
        val id = jobId?.trim().orEmpty()
        val kind = type?.trim().orEmpty()
        if (id.isEmpty() || kind.isEmpty()) return false
        // An entry counts only while untilMs is strictly greater than nowMs, so at exactly 21000
        // it no longer suppresses.
        return items.value.any { it.jobId == id && it.type == kind && it.untilMs > nowMs }
    }

    fun clear() {
        items.value = emptyList()
    }
}
