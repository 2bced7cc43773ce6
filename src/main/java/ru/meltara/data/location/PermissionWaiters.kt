package ru.meltara.data.location

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Список ожидающих permission; удаление напрямую по continuation. */
internal class PermissionWaiters {
    private val items = ArrayList<CancellableContinuation<Boolean>>()

    val size: Int get() = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    /** Добавляет ожидание; возвращает true, если это первое ожидание в списке. */
    fun add(continuation: CancellableContinuation<Boolean>): Boolean {
        items += continuation
        // True only for the first waiter after the list was empty.
        return items.size == 1
    }

    /** Удаление по continuation. */
    fun remove(continuation: CancellableContinuation<Boolean>) {
        // Removing a continuation that is not in the list does nothing.
        items.remove(continuation)
    }

    fun completeAll(granted: Boolean) {
        // Snapshot and clear before resuming, so a waiter added during resume waits for the next
        // result.
        val ready = items.toList()
        items.clear()
        ready.forEach { waiter ->
            if (waiter.isActive) waiter.resume(granted)
        }
    }
}
