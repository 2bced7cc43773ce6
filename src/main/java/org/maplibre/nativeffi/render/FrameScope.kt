package org.maplibre.nativeffi.render

import java.util.concurrent.atomic.AtomicInteger

/** Tracks whether a render frame is still active. */
internal class FrameScope {
    /**
     * 1 while active and 0 after close. Nothing sets it back to 1.
     */
    private val active = AtomicInteger(1)

    fun ensureActive() {
        check(active.get() != 0) { "render frame is no longer active" }
    }

    fun close() {
        active.set(0)
    }
}
