/*
 * Renders the settings screen for an offline geo dataset. It shows the dataset's phase, whether
 * map and search are ready, its version, size and update date, any offered update, a corruption
 * warning, progress while work runs, action buttons and an expandable diagnostics block.
 * GeoDataScreen collects the view model's state and passes one snapshot, plus view model
 * callbacks, to the stateless GeoDataContent. The view model's events go to a separate handler.
 * Private helpers lay out sections and label/value pairs and map the dataset and component enums
 * to string resources.
 */
package ru.meltara.feature.nogaimap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.meltara.ui.*
import com.meltara.ui.UiRes
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.button.SecondaryButton
import com.meltara.ui.components.button.TertiaryButton
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.toolbar.CollapsingTitleMode
import com.meltara.ui.layout.CollapsingFormScreen
import com.meltara.ui.theme.AspanTheme

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

import ru.meltara.maps.GeoComponentId
import ru.meltara.maps.GeoComponentStatus
import ru.meltara.maps.GeoDatasetPhase

@Composable
fun GeoDataScreen(
    inputModel: GeoDataInputModel,
    viewModel: GeoDataViewModel,
) {
    // The delegated read recomposes the screen each time viewModel.state produces a new value, so
    // every section below reflects the latest snapshot.
    val state by viewModel.state.collectAsState()
    // The event stream is handled apart from the rendered state and is paired with the coordinator
    // from the input model. GeoDataScreenEventHandler decides what each event does.
    GeoDataScreenEventHandler(events = viewModel.events, coordinator = inputModel.coordinator)

    // Back navigation goes through the view model rather than straight to navigation, and the
    // title starts collapsed.
    CollapsingFormScreen(
        title = stringResource(UiRes.string.geo_data_title),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onBack,
        mode = CollapsingTitleMode.Collapsed,
    ) {
        // GeoDataContent is a ColumnScope extension, so it can only be called inside a body that
        // provides a column receiver, as this form's content lambda does.
        GeoDataContent(
            state = state,
            onCheckUpdates = viewModel::onCheckUpdates,
            onApplyUpdate = viewModel::onApplyUpdate,
            onRepair = viewModel::onRepair,
            onToggleDiagnostics = viewModel::onToggleDiagnostics,
        )
    }
}

/**
 * The sections are emitted in a fixed top-to-bottom order, and every decision here reads only from
 * state. Changing the layout therefore never needs view model changes.
 */
@Composable
private fun ColumnScope.GeoDataContent(
    state: GeoDataUiState,
    onCheckUpdates: () -> Unit,
    onApplyUpdate: () -> Unit,
    onRepair: () -> Unit,
    onToggleDiagnostics: () -> Unit,
) {
    Text(
        text = stringResource(UiRes.string.geo_data_dataset_name),
        style = AspanTheme.typography.title,
        color = AspanTheme.colors.primaryText,
    )

    GeoDataSection(title = stringResource(UiRes.string.geo_data_status)) {
        Text(
            text = stringResource(phaseString(state.phase)),
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.primaryText,
        )
        Text(
            text = stringResource(
                if (state.mapReady) UiRes.string.geo_data_map_ready
                else UiRes.string.geo_data_map_not_ready,
            ),
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.secondaryText,
        )
        Text(
            text = stringResource(
                if (state.searchReady) UiRes.string.geo_data_search_ready
                else UiRes.string.geo_data_search_not_ready,
            ),
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.secondaryText,
        )
    }

    // A null version, size or update label falls back to the shared "unknown" string. A non-null
    // size label is not shown raw; it is passed as the argument of the MB format string.
    GeoDataKeyValue(
        label = stringResource(UiRes.string.geo_data_version),
        value = state.version ?: stringResource(UiRes.string.geo_data_value_unknown),
    )
    GeoDataKeyValue(
        label = stringResource(UiRes.string.geo_data_size),
        value = state.sizeLabel?.let { stringResource(UiRes.string.geo_data_size_mb, it) }
            ?: stringResource(UiRes.string.geo_data_value_unknown),
    )
    GeoDataKeyValue(
        label = stringResource(UiRes.string.geo_data_updated),
        value = state.updatedLabel ?: stringResource(UiRes.string.geo_data_value_unknown),
    )

    // Inside this section the version detail is skipped when availableVersion is null or blank.
    // The byte line is skipped only when its label is null, so the section can show just its
    // title.
    if (state.updateAvailable) {
        GeoDataSection(title = stringResource(UiRes.string.geo_data_update_available)) {
            state.availableVersion?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = stringResource(UiRes.string.geo_data_update_available_detail, it),
                    style = AspanTheme.typography.body,
                    color = AspanTheme.colors.primaryText,
                )
            }
            state.availableBytesLabel?.let {
                Text(
                    text = stringResource(UiRes.string.geo_data_update_bytes, it),
                    style = AspanTheme.typography.caption,
                    color = AspanTheme.colors.secondaryText,
                )
            }
        }
    }

    // This warning follows the separate corrupted flag, not the Corrupted phase.
    if (state.corrupted) {
        Text(
            text = stringResource(UiRes.string.geo_data_corrupted),
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.error,
        )
    }

    // Only these three phases count as work in progress. Installed, Ready, Failed, Corrupted and
    // NotInstalled show no progress section.
    val installOrUpdateInProgress = state.phase == GeoDatasetPhase.Installing ||
        state.phase == GeoDatasetPhase.Updating ||
        state.phase == GeoDatasetPhase.Validating
    if (installOrUpdateInProgress) {
        GeoDataSection(title = stringResource(UiRes.string.geo_data_updating)) {
            state.progressLabel?.takeIf { it.isNotBlank() }?.let { label ->
                Text(
                    text = label,
                    style = AspanTheme.typography.body,
                    color = AspanTheme.colors.secondaryText,
                )
            }
            // Progress is a fraction turned into a whole percent by truncating and clamping. For
            // example, 0.437 gives 43.7 and then 43, 1.2 gives 120 and then 100, and -0.1 gives 0.
            // The bar below receives the unclamped value.
            state.progress?.let { progress ->
                Text(
                    text = stringResource(
                        UiRes.string.nogai_map_progress_percent,
                        (progress * 100f).toInt().coerceIn(0, 100),
                    ),
                    style = AspanTheme.typography.caption,
                    color = AspanTheme.colors.secondaryText,
                )
                GeoDataProgressBar(
                    progress = progress,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // The hint is shown whenever the section is, even when no progress value or label is
            // known yet.
            Text(
                text = stringResource(UiRes.string.geo_data_updating_hint),
                style = AspanTheme.typography.caption,
                color = AspanTheme.colors.secondaryText,
            )
        }
    }

    // Like every action button below, this one is disabled while busy. Its spinner follows
    // checkingUpdates, not the phase.
    SecondaryButton(
        text = stringResource(UiRes.string.geo_data_check_updates),
        onClick = onCheckUpdates,
        enabled = !state.busy,
        loading = state.checkingUpdates,
        modifier = Modifier.fillMaxWidth(),
    )

    if (state.updateAvailable) {
        // The spinner shows only during the Updating phase. If the phase is Validating while busy,
        // the button is simply disabled.
        PrimaryButton(
            text = stringResource(UiRes.string.geo_data_update),
            onClick = onApplyUpdate,
            enabled = !state.busy,
            loading = state.phase == GeoDatasetPhase.Updating,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    // Repair is offered when the corrupted flag is set or the phase is Failed. A Corrupted phase
    // without the flag does not show it. Its spinner needs both the Installing phase and busy.
    if (state.corrupted || state.phase == GeoDatasetPhase.Failed) {
        PrimaryButton(
            text = stringResource(UiRes.string.geo_data_repair),
            onClick = onRepair,
            enabled = !state.busy,
            loading = state.phase == GeoDatasetPhase.Installing && state.busy,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    // The diagnostics toggle has no enabled condition, so it stays usable during installs and
    // updates. The label switches between hide and show.
    TertiaryButton(
        text = stringResource(
            if (state.diagnosticsExpanded) UiRes.string.geo_data_diagnostics_hide
            else UiRes.string.geo_data_diagnostics_show,
        ),
        onClick = onToggleDiagnostics,
        modifier = Modifier.fillMaxWidth(),
    )

    if (state.diagnosticsExpanded) {
        GeoDataDiagnosticsSection(state = state)
    }
}

/**
 * Diagnostics repeat the version and add the schema, search row count, per-component statuses and
 * the last error, all read from the same state snapshot.
 */
@Composable
private fun GeoDataDiagnosticsSection(state: GeoDataUiState) {
    GeoDataSection(title = stringResource(UiRes.string.geo_data_diagnostics)) {
        GeoDataKeyValue(
            label = stringResource(UiRes.string.geo_data_diag_dataset),
            value = state.version ?: stringResource(UiRes.string.geo_data_value_unknown),
        )
        // The schema version is optional and is converted to text only when present.
        GeoDataKeyValue(
            label = stringResource(UiRes.string.geo_data_diag_schema),
            value = state.schemaVersion?.toString()
                ?: stringResource(UiRes.string.geo_data_value_unknown),
        )
        // The row count is printed directly with no fallback, so it always produces a value,
        // including 0.
        GeoDataKeyValue(
            label = stringResource(UiRes.string.geo_data_diag_search_rows),
            value = state.searchRowCount.toString(),
        )
        // Addresses and POI components are not listed individually.
        state.components
            .filterNot { it.id == GeoComponentId.Addresses || it.id == GeoComponentId.Poi }
            .forEach { component ->
                GeoDataKeyValue(
                    label = stringResource(componentLabel(component.id)),
                    value = stringResource(componentStatusLabel(component.status)),
                )
            }
        // A null or blank last error leaves out the row entirely instead of showing an empty
        // value.
        state.lastError?.takeIf { it.isNotBlank() }?.let { error ->
            GeoDataKeyValue(
                label = stringResource(UiRes.string.geo_data_diag_last_error),
                value = error,
            )
        }
    }
}

/**
 * The title sits above the caller's content in one full-width column with xs spacing. The content
 * lambda gets ColumnScope, so it can emit several children in sequence.
 */
@Composable
private fun GeoDataSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
    ) {
        Text(
            text = title,
            style = AspanTheme.typography.subtitle,
            color = AspanTheme.colors.primaryText,
        )
        content()
    }
}

/**
 * The label is drawn in caption style above the value in body style. Both are stacked in a
 * full-width column so that long values wrap instead of sharing a row.
 */
@Composable
private fun GeoDataKeyValue(label: String, value: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
    ) {
        Text(
            text = label,
            style = AspanTheme.typography.caption,
            color = AspanTheme.colors.secondaryText,
        )
        Text(
            text = value,
            style = AspanTheme.typography.body,
            color = AspanTheme.colors.primaryText,
        )
    }
}

/**
 * The when expression has no else branch, so any new phase must be given a string here before this
 * compiles.
 */
private fun phaseString(phase: GeoDatasetPhase): StringResource =
    when (phase) {
        GeoDatasetPhase.NotInstalled -> UiRes.string.geo_data_phase_not_installed
        GeoDatasetPhase.Installing -> UiRes.string.geo_data_phase_installing
        GeoDatasetPhase.Installed -> UiRes.string.geo_data_phase_installed
        GeoDatasetPhase.Updating -> UiRes.string.geo_data_phase_updating
        GeoDatasetPhase.Validating -> UiRes.string.geo_data_phase_validating
        GeoDatasetPhase.Ready -> UiRes.string.geo_data_phase_ready
        GeoDatasetPhase.Failed -> UiRes.string.geo_data_phase_failed
        GeoDatasetPhase.Corrupted -> UiRes.string.geo_data_phase_corrupted
    }

/**
 * The Addresses and Poi branches are still required for exhaustiveness, even though the
 * diagnostics list filters those components out.
 */
private fun componentLabel(id: GeoComponentId): StringResource =
    when (id) {
        GeoComponentId.MapTiles -> UiRes.string.geo_data_diag_component_map_tiles
        GeoComponentId.Styles -> UiRes.string.geo_data_diag_component_styles
        GeoComponentId.Glyphs -> UiRes.string.geo_data_diag_component_glyphs
        GeoComponentId.SearchIndex -> UiRes.string.geo_data_diag_component_search
        GeoComponentId.Addresses -> UiRes.string.geo_data_diag_component_addresses
        GeoComponentId.Poi -> UiRes.string.geo_data_diag_component_poi
        GeoComponentId.Boundary -> UiRes.string.geo_data_diag_component_boundary
        GeoComponentId.Routing -> UiRes.string.geo_data_diag_component_routing
    }

/**
 * Component statuses map one-to-one to diagnostic strings, so a new status also needs a branch
 * here.
 */
private fun componentStatusLabel(status: GeoComponentStatus): StringResource =
    when (status) {
        GeoComponentStatus.Ready -> UiRes.string.geo_data_diag_status_ready
        GeoComponentStatus.Missing -> UiRes.string.geo_data_diag_status_missing
        GeoComponentStatus.Corrupted -> UiRes.string.geo_data_diag_status_corrupted
        GeoComponentStatus.NotInstalled -> UiRes.string.geo_data_diag_status_not_installed
        GeoComponentStatus.Installing -> UiRes.string.geo_data_diag_status_installing
    }
