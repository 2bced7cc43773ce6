package org.maplibre.nativeffi.map

/**
 * Releases a retained callback root of a custom geometry source.
 */
internal fun interface CustomGeometrySourcesReleaseFunction {
    operator fun invoke(root: AutoCloseable)

    internal companion object : CustomGeometrySourcesReleaseFunction {
        // Delegates to releaseCallbackRoot, the same path the MVT vector source release uses.
        override fun invoke(root: AutoCloseable) = releaseCallbackRoot(root)
    }
}
