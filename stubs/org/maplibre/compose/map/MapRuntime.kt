// Stand-in for maplibre-compose's map runtime (DefaultMapRuntime, MapRuntimeOptions): MapLibre
// Native can't run here, so the runtime only keeps the options it was configured with.
package org.maplibre.compose.map

import kotlinx.io.files.Path

/** Options of the process-wide runtime; [cacheDatabase] is where tiles would be cached. */
public data class MapRuntimeOptions(
    val cacheDatabase: Path,
)

/** The engine the maps of a process share. */
public class MapRuntime internal constructor(
    public val options: MapRuntimeOptions?,
)

public object DefaultMapRuntime {
    @Volatile
    private var options: MapRuntimeOptions? = null

    private val runtime = lazy { MapRuntime(options) }

    /** Created on first read with the options configured by then. */
    public val instance: MapRuntime get() = runtime.value

    /** Only before the runtime exists: once created, its options can't change. */
    public fun configure(options: MapRuntimeOptions) {
        check(!runtime.isInitialized()) { "DefaultMapRuntime is already created" }
        this.options = options
    }
}
