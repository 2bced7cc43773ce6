/*
 * Runs one update pass against GeoDataManager, checking for a newer dataset and optionally
 * installing it, either on demand or from a background coroutine loop. The loop waits 2 seconds,
 * runs a pass, then repeats every 6 hours. A mutex keeps passes from overlapping. Check and
 * install results become GeoSyncOutcome values.
 */
package ru.meltara.maps

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Сценарии sync: разовая проверка и фоновый цикл. */
class GeoDatasetUpdateManager(
  private val geo: GeoDataManager,
  private val scope: CoroutineScope,
) {
  val status: StateFlow<GeoDatasetSnapshot> = geo.status
  /**
   * Held so that startBackgroundSync returns early while a loop is still active; stop cancels the
   * loop and clears this field.
   */
  private var syncJob: Job? = null
  /**
   * Serializes syncOnce so that a background pass and a manual call never check or apply updates
   * at the same time.
   */
  private val mutex = Mutex()

  fun startBackgroundSync() {
    if (syncJob?.isActive == true) return
    syncJob =
      scope.launch {
        delay(2.seconds)
        // Errors from a single pass are discarded so that the loop keeps running.
        runCatching { syncOnce(applyIfAvailable = true) }
        while (true) {
          delay(6.hours)
          runCatching { syncOnce(applyIfAvailable = true) }
        }
      }
  }

  fun stop() {
    syncJob?.cancel()
    syncJob = null
  }

  /** Единый sync-цикл: проверка обновлений и, при необходимости, их установка. */
  suspend fun syncOnce(applyIfAvailable: Boolean = true): GeoSyncOutcome =
    mutex.withLock {
      when (val check = geo.checkForUpdates()) {
        is GeoUpdateCheckResult.UpToDate -> GeoSyncOutcome.UpToDate(check.version)
        is GeoUpdateCheckResult.NetworkUnavailable -> GeoSyncOutcome.NetworkUnavailable(check.message)
        is GeoUpdateCheckResult.Failed -> GeoSyncOutcome.Failed(check.message)
        is GeoUpdateCheckResult.Available -> {
          // When false, the pass only reports the available version and size and installs nothing.
          if (!applyIfAvailable) {
            GeoSyncOutcome.Available(check.version, check.bytes)
          } else {
            val apply = geo.applyAvailableUpdate()
            if (apply.isSuccess) {
              GeoSyncOutcome.Applied(check.version)
            } else {
              val error = apply.exceptionOrNull()
              // An install that is already running is reported as InProgress rather than Failed.
              if (error is DatasetInstallException.UpdateInProgress) {
                GeoSyncOutcome.InProgress
              } else {
                GeoSyncOutcome.Failed(error?.message ?: "update failed")
              }
            }
          }
        }
      }
    }
}
