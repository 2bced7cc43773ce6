/*
 * Singleton function object that builds a new provider on each call from a log supplier and a
 * resource configuration.
 */
package org.maplibre.compose.map

import org.maplibre.compose.logging.MapLog
import org.maplibre.compose.resource.MapResourceConfig
import org.maplibre.compose.resource.MlnFfiResourceProvider

/**
 * Creates the FFI-backed resource provider.
 */
internal object MlnFfiResourceProviderFactory :
    (() -> MapLog, MapResourceConfig) -> MlnFfiResourceProvider {
    /**
     * The log is passed on as a supplier rather than a MapLog, so the provider decides when to
     * obtain it.
     */
    override fun invoke(
        mapLog: () -> MapLog,
        config: MapResourceConfig,
    ): MlnFfiResourceProvider = MlnFfiResourceProvider(mapLog, config)
}
