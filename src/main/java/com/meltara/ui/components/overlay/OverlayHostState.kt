package com.meltara.ui.components.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.mutableStateListOf

/**
 * Represents a single overlay entry.
 */
@Immutable
data class OverlayEntry(
    val id: Any,
    val content: @Composable () -> Unit,
)

/**
 * Central, app-level overlay host.
 */
class OverlayHostState internal constructor() {

    private val _entries = mutableStateListOf<OverlayEntry>()

    /** Snapshot-aware list so the host recomposes when entries change. */
    val entries: List<OverlayEntry>
        get() = _entries

    /**
     * Show an overlay keyed by [id]. If an entry with the same [id] exists, it is replaced.
     */
    fun present(id: Any, content: @Composable () -> Unit) {
        val current = _entries
        val index = current.indexOfFirst { it.id == id }
        val entry = OverlayEntry(id = id, content = content)
        if (index >= 0) {
            // Replacing in place keeps the entry's stacking position, so re-presenting never moves
            // it above newer overlays.
            current[index] = entry
        } else {
            current.add(entry)
        }
    }

    /** Dismiss overlay by [id]. */
    fun dismiss(id: Any) {
        // Removes every entry with this id. An unknown id leaves the list unchanged.
        _entries.removeAll { it.id == id }
    }

    /** Clear all. */
    fun clear() {
        _entries.clear()
    }
}
