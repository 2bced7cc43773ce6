/*
 * Shows one warning dialog whose title and message depend on why location is unavailable: a
 * missing app permission or disabled location services. A null target hides the dialog, confirming
 * calls onOpenSettings, and dismissing calls onDismiss.
 */
package com.meltara.ui.map

import androidx.compose.runtime.Composable

import com.meltara.ui.UiRes
import com.meltara.ui.cancel
import com.meltara.ui.components.dialog.AspanDialog
import com.meltara.ui.components.dialog.DialogType
import com.meltara.ui.map_location_permission_message
import com.meltara.ui.map_location_permission_open_settings
import com.meltara.ui.map_location_permission_title
import com.meltara.ui.map_location_services_message
import com.meltara.ui.map_location_services_title

import org.jetbrains.compose.resources.stringResource

/**
 * Единый диалог при отсутствии прав геолокации или выключенных сервисах.
 */
@Composable
fun MapLocationSettingsDialog(
    target: MapLocationSettingsTarget?,
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit,
) {
    val isVisible = target != null
    // Null shares the permission texts because the when must cover the nullable target. The
    // strings are therefore still resolved while the dialog is hidden.
    val title = when (target) {
        MapLocationSettingsTarget.AppPermission,
        null,
        -> stringResource(UiRes.string.map_location_permission_title)
        MapLocationSettingsTarget.LocationServices ->
            stringResource(UiRes.string.map_location_services_title)
    }
    val message = when (target) {
        MapLocationSettingsTarget.AppPermission,
        null,
        -> stringResource(UiRes.string.map_location_permission_message)
        MapLocationSettingsTarget.LocationServices ->
            stringResource(UiRes.string.map_location_services_message)
    }
    AspanDialog(
        visible = isVisible,
        title = title,
        message = message,
        onDismiss = onDismiss,
        type = DialogType.Warning,
        confirmText = stringResource(UiRes.string.map_location_permission_open_settings),
        cancelText = stringResource(UiRes.string.cancel),
        onConfirm = onOpenSettings,
    )
}
