/*
 * Queues push targets that are waiting for navigation and mirrors the head of the queue into
 * pending. stash appends deduplicated targets, consume pops the head and ack removes a target by
 * its id. Each of these calls publishHead afterwards, so pending keeps following the queue, while
 * clear resets both flows.
 */
package ru.meltara.domain.push

import kotlin.time.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object PendingPushNavigation {

    private val items = MutableStateFlow<List<PendingPushTarget>>(emptyList())

    // Reactive head of the queue: observers navigate for whatever is first, then
    // acknowledge it by id.
    private val _pending = kotlinx.coroutines.flow.MutableStateFlow<PendingPushTarget?>(null)
    val pending: StateFlow<PendingPushTarget?> = _pending.asStateFlow()

    fun stash(jobId: String, type: String? = null, eventId: String? = null) {
        val trimmed = jobId.trim()
        if (trimmed.isEmpty()) return
        val trimmedType = type?.trim()?.takeIf { it.isNotEmpty() }
        val trimmedEvent = eventId?.trim()?.takeIf { it.isNotEmpty() }
        items.update { current ->
            if (trimmedEvent != null && current.any { it.eventId == trimmedEvent }) {
                current
            } else if (trimmedEvent == null && current.any { it.jobId == trimmed && it.type == trimmedType }) {
                current
            } else {
                // The id combines job, type, event, queue size and current millis; job J with type
                // trip_started on an empty queue at 1000 gives "J|trip_started||0|1000".
                val id = "$trimmed|${trimmedType.orEmpty()}|${trimmedEvent.orEmpty()}|${current.size}|${Clock.System.now().toEpochMilliseconds()}"
                current + PendingPushTarget(jobId = trimmed, type = trimmedType, id = id, eventId = trimmedEvent)
            }
        }
        publishHead()
    }

    fun peek(): PendingPushTarget? = items.value.firstOrNull()

    fun consume(): PendingPushTarget? {
        var taken: PendingPushTarget? = null
        items.update { current ->
            taken = current.firstOrNull()
            // On an empty queue taken stays null and the list is left unchanged.
            if (current.isEmpty()) current else current.drop(1)
        }
        publishHead()
        return taken
    }

    fun ack(id: String) {
        if (id.isEmpty()) return
        items.update { current -> current.filterNot { it.id == id } }
        publishHead()
    }

    fun clear() {
        items.value = emptyList()
        _pending.value = null
    }

    private fun publishHead() {
        _pending.value = items.value.firstOrNull()
    }
}

/**
 * transform can run several times if another writer changes the value between the read and
 * compareAndSet, so consume's taken is overwritten on each retry and ends up matching the
 * committed list.
 */
private inline fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.update(transform: (T) -> T) {
    while (true) {
        val current = value
        if (compareAndSet(current, transform(current))) return
    }
}
