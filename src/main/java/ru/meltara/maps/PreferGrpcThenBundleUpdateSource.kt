package ru.meltara.maps

/**
 * Tries gRPC first; falls back to the bundled source when the network is unavailable or the check failed.
 */
class PreferGrpcThenBundleUpdateSource(
    val grpc: GrpcGeoDatasetUpdateSource,
    private val bundle: BundleGeoDatasetUpdateSource,
) : GeoDatasetUpdateSource {
    override suspend fun check(installedVersion: String?): GeoUpdateCheckResult {
        // The bundle is consulted only on NetworkUnavailable or Failed. A gRPC UpToDate answer is
        // returned without checking the bundle.
        return when (val r = grpc.check(installedVersion)) {
            is GeoUpdateCheckResult.Available -> r
            is GeoUpdateCheckResult.UpToDate -> r
            is GeoUpdateCheckResult.NetworkUnavailable,
            is GeoUpdateCheckResult.Failed,
            -> bundle.check(installedVersion)
        }
    }
}
