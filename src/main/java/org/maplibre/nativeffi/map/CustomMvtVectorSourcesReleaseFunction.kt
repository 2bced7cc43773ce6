package org.maplibre.nativeffi.map

/**
 * Releases a retained callback root of a custom MVT vector source.
 */
internal fun interface CustomMvtVectorSourcesReleaseFunction {
    operator fun invoke(root: AutoCloseable)

    internal companion object : CustomMvtVectorSourcesReleaseFunction {
        // Delegates to releaseCallbackRoot, the same path the geometry source release uses.
        override fun invoke(root: AutoCloseable) = releaseCallbackRoot(root)
    }
}
