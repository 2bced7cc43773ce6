/*
 * Backs GeographicBundleAssets with Compose Resources: reads go straight to Res.readBytes, and
 * large copies go to streamCopyComposeBundleFile, whose returned path is passed back unchanged.
 */
package ru.meltara.maps

/** Uses Compose Resources — multiplatform bundled asset access. */
internal object ComposeGeographicBundleAssets : GeographicBundleAssets {
    override suspend fun readBytes(resourcePath: String): ByteArray =
        Res.readBytes(resourcePath)

    override suspend fun copyLargeFile(
        resourcePath: String,
        destPath: String,
        storage: MapStorage,
    ): String = streamCopyComposeBundleFile(resourcePath, destPath, storage)
}
