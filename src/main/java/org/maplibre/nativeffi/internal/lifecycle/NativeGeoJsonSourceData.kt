package org.maplibre.nativeffi.internal.lifecycle

/**
 * Native handle for GeoJSON source data.
 */
@JvmInline
internal value class NativeGeoJsonSourceData(
    override val raw: Long,
) : NativeHandle
