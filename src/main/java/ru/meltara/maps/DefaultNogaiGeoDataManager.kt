/*
 * Builds the Nogai geographic data manager, registers it in GeoData and warms it up in the
 * background. Updates come from the bundled "files/nogai" assets. When a GeoDatasetApi is given, a
 * gRPC-first source with the bundle as fallback is used instead. Both managers are installed
 * before the warmup coroutine starts, so GeoData.get() works as soon as creation returns.
 */
@file:JvmName("GeoDataManagerKt")

package ru.meltara.maps

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatform
import ru.meltara.api.geo_dataset.GeoDatasetApi

/**
 * Uses this exception's non-blank message. Failing that, it uses the cause's message prefixed with
 * this class name, such as "IOException: timeout". It returns null if neither is usable.
 */
private fun Throwable.readableMessage(): String? =
    message?.takeIf { it.isNotBlank() }
        ?: cause?.message?.takeIf { it.isNotBlank() }?.let { "${this::class.simpleName}: $it" }

/**
 * Never returns null: when neither this nor the cause yields text, it falls back to the class name
 * plus the fallback, or "Error: fallback" for anonymous classes.
 */
fun Throwable.toDatasetFailureMessage(fallback: String): String =
    readableMessage()
        ?: cause?.readableMessage()
        ?: "${this::class.simpleName ?: "Error"}: $fallback"

fun createDefaultNogaiGeoDataManager(
    storage: MapStorage = MapFileSystem.asStorage(),
    assets: GeographicBundleAssets = ComposeGeographicBundleAssets,
    geoDatasetApi: GeoDatasetApi? = null,
    startBackgroundSync: Boolean = true,
): GeoDataManager {
    val bundleSource =
        BundleGeoDatasetUpdateSource(
            assets = assets,
            bundlePrefix = "files/nogai",
        )
    val updateSource =
        if (geoDatasetApi != null) {
            PreferGrpcThenBundleUpdateSource(
                grpc = GrpcGeoDatasetUpdateSource(geoDatasetApi),
                bundle = bundleSource,
            )
        } else {
            bundleSource
        }
    val manager =
        GeoDataManager(
            storage = storage,
            assets = assets,
            datasetId = GeographicDatasetId.Nogai,
            bundlePrefix = "files/nogai",
            updateSource = updateSource,
            geoDatasetApi = geoDatasetApi,
        )
    // SupervisorJob keeps one failed child coroutine from cancelling the scope.
    val updateScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val updateManager = GeoDatasetUpdateManager(manager, updateScope)
    GeoData.install(manager, updateManager)
    updateScope.launch {
        MapMemoryProbe.log("map_warmup_start")
        // The map is made ready before warmup, and the status logged afterwards reflects that.
        manager.ensureMapReady()
        // Warmup failures are ignored; the map still works without prepared caches.
        runCatching { warmDefaultMapRuntime() }
        runCatching { NogaiMapResources.warmPreparedStyles() }
        MapMemoryProbe.log(
            "map_warmup_done",
            "mapReady=${manager.status.value.mapReady} searchReady=${manager.status.value.searchReady}",
        )
        // Without an API the only source is the bundle, so there is nothing to sync in the
        // background.
        if (startBackgroundSync && geoDatasetApi != null) {
            updateManager.startBackgroundSync()
        }
    }
    return manager
}

fun installDefaultNogaiGeoDataManager(startBackgroundSync: Boolean = true): GeoDataManager {
    // Returns an installed instance instead of building a second manager and coroutine scope.
    GeoData.getOrNull()?.let { return it }
    // If Koin is not started or the lookup throws, this becomes null and the bundle-only setup is
    // used.
    val grpcApi = runCatching { KoinPlatform.getKoin().getOrNull<GeoDatasetApi>() }.getOrNull()
    return createDefaultNogaiGeoDataManager(
        geoDatasetApi = grpcApi,
        startBackgroundSync = startBackgroundSync,
    )
}
