/*
 * Immutable screen state for the geo dataset screen. GeoDataViewModel rebuilds it from each
 * dataset snapshot plus its own action flags. The defaults describe a dataset that is not
 * installed, with nothing running.
 */
package ru.meltara.feature.nogaimap

import ru.meltara.maps.GeoComponentState
import ru.meltara.maps.GeoDatasetPhase

/**
 * busy and checkingUpdates gate user actions in the view model. lastNotice is only ever cleared,
 * and diagnosticsExpanded is never taken from snapshots.
 */
data class GeoDataUiState(
    val phase: GeoDatasetPhase = GeoDatasetPhase.NotInstalled,
    val mapReady: Boolean = false,
    val searchReady: Boolean = false,
    val version: String? = null,
    val schemaVersion: Int? = null,
    val sizeLabel: String? = null,
    val updatedLabel: String? = null,
    val progress: Float? = null,
    val progressLabel: String? = null,
    val updateAvailable: Boolean = false,
    val availableVersion: String? = null,
    val availableBytesLabel: String? = null,
    val corrupted: Boolean = false,
    val busy: Boolean = false,
    val checkingUpdates: Boolean = false,
    val lastNotice: String? = null,
    val diagnosticsExpanded: Boolean = false,
    val components: List<GeoComponentState> = emptyList(),
    val searchRowCount: Int = 0,
    val lastError: String? = null,
)
