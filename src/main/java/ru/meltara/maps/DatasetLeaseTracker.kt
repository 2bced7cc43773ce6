/*
 * Keeps a per-root count of maps that use a dataset, so isMapHeld can tell whether a root is still
 * in use. Every read and write of holds happens under the mutex, which is taken by spinning on
 * tryLock because these functions do not suspend.
 */
package ru.meltara.maps

import kotlinx.coroutines.sync.Mutex

/** Counts maps pinned to a dataset root. */
object DatasetLeaseTracker {
    private val mutex = Mutex()
    private val holds = mutableMapOf<String, Int>()

    fun acquireMap(root: String) {
        if (root.isBlank()) return
        // Spin until the lock is free; callers are not suspending.
        while (!mutex.tryLock()) {
        }
        try {
            holds[root] = (holds[root] ?: 0) + 1
        } finally {
            mutex.unlock()
        }
    }

    fun releaseMap(root: String) {
        if (root.isBlank()) return
        while (!mutex.tryLock()) {
        }
        try {
            // Releasing a root that was never acquired gives -1 and just removes the entry, so
            // counts never go negative.
            val next = (holds[root] ?: 0) - 1
            if (next <= 0) {
                holds.remove(root)
            } else {
                holds[root] = next
            }
        } finally {
            mutex.unlock()
        }
    }

    fun isMapHeld(root: String): Boolean {
        while (!mutex.tryLock()) {
        }
        try {
            return (holds[root] ?: 0) > 0
        } finally {
            mutex.unlock()
        }
    }

    fun clearForTests() {
        while (!mutex.tryLock()) {
        }
        try {
            holds.clear()
        } finally {
            mutex.unlock()
        }
    }
}
