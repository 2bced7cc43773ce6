package ru.meltara.data.location

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import ru.meltara.domain.model.GeoPoint

/** Список ожидающих текущую геолокацию. */
internal class CurrentLocationWaiters {
    private val items = ArrayList<CancellableContinuation<Result<GeoPoint>>>()

    val size: Int get() = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    /** Добавляет ожидание; возвращает true, если это первое ожидание в списке. */
    fun add(continuation: CancellableContinuation<Result<GeoPoint>>): Boolean {
        items += continuation
        return items.size == 1
    }

    /** Удаляет ожидание; возвращает true, если список стал пустым. */
    fun remove(continuation: CancellableContinuation<Result<GeoPoint>>): Boolean {
        items.remove(continuation)
        return items.isEmpty()
    }

    fun completeAll(result: Result<GeoPoint>) {
        // Snapshot and clear before resuming, so add or remove calls made during resume never
        // change the list being iterated.
        val ready = items.toList()
        items.clear()
        ready.forEach { waiting ->
            if (waiting.isActive) waiting.resume(result)
        }
    }
}
