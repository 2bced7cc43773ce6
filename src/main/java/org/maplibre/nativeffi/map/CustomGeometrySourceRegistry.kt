package org.maplibre.nativeffi.map

/** Owns one callback state per source ID and releases it when it is replaced, removed or cleared. */
internal class CustomGeometrySourceRegistry<T : AutoCloseable>(
    private val release: (T) -> Unit,
) {
    private val states = mutableMapOf<String, T>()

    val size: Int get() = states.size

    fun install(sourceId: String, replacement: T, installNative: () -> Unit) {
        // The native install runs first. On failure only the replacement is released, and any
        // earlier state for the ID stays registered.
        try {
            installNative()
        } catch (error: Throwable) {
            release(replacement)
            throw error
        }
        // The previous state is released only after the replacement is stored.
        states.put(sourceId, replacement)?.let(release)
    }

    fun remove(sourceId: String) {
        states.remove(sourceId)?.let(release)
    }

    fun clear() {
        // The map is snapshotted and emptied before releasing, so release callbacks see an empty
        // registry.
        val pending = states.values.toList()
        states.clear()
        pending.forEach(release)
    }
}
