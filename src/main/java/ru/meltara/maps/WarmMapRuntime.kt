package ru.meltara.maps

import kotlinx.io.files.Path
import org.maplibre.compose.map.DefaultMapRuntime
import org.maplibre.compose.map.MapRuntimeOptions

/**
 * Warms MapLibre's default runtime before a map is first composed.
 *
 * First configures the runtime with a persistent `maplibre-cache.db` inside
 * [MapFileSystem.persistentDir]; a failure there is ignored. Then resolves
 * `DefaultMapRuntime.instance` so the runtime is created here rather than
 * during composition.
 */
suspend fun warmDefaultMapRuntime() {
    val cacheDir = MapFileSystem.persistentDir()
    runCatching {
        // configure runs before instance is first read; any exception it throws is swallowed, so
        // the runtime is still created below.
        DefaultMapRuntime.configure(
            MapRuntimeOptions(
                Path("$cacheDir/maplibre-cache.db"),
            ),
        )
    }
    DefaultMapRuntime.instance // resolve the runtime instance
}
