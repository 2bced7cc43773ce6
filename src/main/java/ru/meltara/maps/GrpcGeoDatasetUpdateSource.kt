/*
 * Fetches the current dataset metadata for one territory and turns it into a GeoUpdateCheckResult
 * by comparing versions. Errors are split into network or general failure by keywords in their
 * message.
 */
package ru.meltara.maps

import ru.meltara.api.geo_dataset.GeoDatasetApi
import ru.meltara.api.geo_dataset.GeoDatasetMetaDto

/**
 * Проверка обновлений через [GeoDatasetApi.getCurrentDataset].
 */
class GrpcGeoDatasetUpdateSource(
    private val api: GeoDatasetApi,
    private val territory: String = GeographicDatasetId.Nogai.value,
) : GeoDatasetUpdateSource {

    /**
     * Volatile so other threads see what check writes; stays null until a call succeeds.
     */
    @Volatile
    var lastMeta: GeoDatasetMetaDto? = null
        private set

    override suspend fun check(installedVersion: String?): GeoUpdateCheckResult {
        val r = api.getCurrentDataset(territory)
        // The return leaves check itself, so getOrThrow below runs only on success.
        r.onFailure { e ->
            val msg = e.message ?: "geo-dataset check failed"
            return if (looksLikeNetwork(msg)) {
                GeoUpdateCheckResult.NetworkUnavailable(msg)
            } else {
                GeoUpdateCheckResult.Failed(msg)
            }
        }
        val meta = r.getOrThrow()
        lastMeta = meta
        val remote = meta.datasetVersion.trim()
        if (remote.isBlank()) {
            throw IllegalArgumentException("remote dataset_version blank")
        }
        val installed = installedVersion?.takeIf { it.isNotBlank() }
        // With no installed version, any remote version is offered; a totalBytes of zero or less
        // becomes null.
        if (installed == null) {
            return GeoUpdateCheckResult.Available(
                remote,
                meta.totalBytes.takeIf { it > 0L },
            )
        }
        // Only a strictly newer remote version is Available; an equal or older one gives UpToDate.
        return if (DatasetVersion.compare(remote, installed) > 0) {
            GeoUpdateCheckResult.Available(
                remote,
                meta.totalBytes.takeIf { it > 0L },
            )
        } else {
            GeoUpdateCheckResult.UpToDate(installed)
        }
    }

    private fun looksLikeNetwork(message: String): Boolean {
        // Lowercasing lets "UNAVAILABLE" or "Deadline exceeded" match.
        val m = message.lowercase()
        return m.contains("unavailable") ||
            m.contains("deadline") ||
            m.contains("connection") ||
            m.contains("network") ||
            m.contains("unreachable") ||
            m.contains("timed out") ||
            m.contains("timeout")
    }
}
