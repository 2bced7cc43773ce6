package ru.meltara.maps

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

// This file is an excerpt of GeoDataManager, the part that looks up the active map root
// and makes sure the map is ready before a snapshot is published. The rest of the class is
// declared elsewhere. Members used here but declared elsewhere:
//   private suspend fun installMapLocked(force: Boolean, phase: GeoDatasetPhase, persistence: GeoManagerPersistence): GeoDatasetSnapshot
//   fun emitWorking(phase: GeoDatasetPhase, progress: Float?, detail: String?, bytesDone: Long? = ..., bytesTotal: Long? = ...)
//   private suspend fun readPersistence(): GeoManagerPersistence
//   suspend fun buildSnapshot(phase: GeoDatasetPhase?, progress: Float?, detail: String?, persistence: GeoManagerPersistence?, bytesDone: Long? = ..., bytesTotal: Long? = ..., reset: Boolean = ...): GeoDatasetSnapshot
class GeoDataManager(
    private val appContext: Context,
) {

    @Volatile
    private var remoteInstallInFlight = false

    private val installer = GeographicDatasetInstaller(appContext)
    private val _status: MutableStateFlow<GeoDatasetSnapshot>

    /** Корень активной ревизии на диске или null, если его нет. */
    suspend fun activeRootPath(): String? = withContext(Dispatchers.Default) {
        installer.activeRoot()
    }

    /** Проверяет активную карту, при необходимости переустанавливает её и публикует итоговый снимок. */
    private suspend fun ensureMapReadyLocked(): GeoDatasetSnapshot {
        // Orphan staging is cleaned only while no remote install is flagged; cleanup failures are
        // ignored so they never block the readiness check.
        if (!remoteInstallInFlight) {
            runCatching { installer.discardOrphanStaging() }
        }
        val warm = _status.value
        val activeWarm = installer.activeRoot()
        // Fast path needs both a ready cached snapshot and an active root still on disk; if either
        // is missing, the map is checked again.
        if (warm.mapReady && activeWarm != null) {
            return warm
        }

        val persistence = readPersistence()
        val active = installer.activeRoot()

        // With no active revision, install without forcing.
        if (active == null) {
            return installMapLocked(
                force = false,
                phase = GeoDatasetPhase.Installing,
                persistence = persistence,
            )
        }

        // Validating is published only when the cached snapshot was not ready, so a ready map is
        // not shown regressing.
        if (!warm.mapReady) {
            _status.value = buildSnapshot(
                GeoDatasetPhase.Validating,
                null,
                null,
                persistence,
            )
        }

        val mapOk = installer.validateActiveMap().isSuccess
        if (!mapOk) {
            // Prepared caches are cleared before the forced reinstall so they are not reused
            // against a map that failed validation.
            emitWorking(GeoDatasetPhase.Installing, 0f, null)
            NogaiMapResources.clearPreparedCaches()
            return installMapLocked(
                force = true,
                phase = GeoDatasetPhase.Installing,
                persistence = persistence,
            )
        }

        // Priming is best-effort; a failure still publishes the snapshot.
        runCatching { NogaiMapResources.primeStyleCacheFromDisk(active) }

        val snap = buildSnapshot(
            null,
            null,
            null,
            persistence,
        )
        _status.value = snap
        return snap
    }

    companion object
}
