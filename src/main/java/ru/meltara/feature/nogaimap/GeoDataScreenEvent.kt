/*
 * One-off events from the geo-data screen: a back request, a snackbar notice with its type and
 * string resource, or a failure carrying an AppFailure.
 */
package ru.meltara.feature.nogaimap

import com.meltara.ui.components.snackbar.SnackbarType

import org.jetbrains.compose.resources.StringResource

import ru.meltara.domain.model.AppFailure

sealed interface GeoDataScreenEvent {
    data object Back : GeoDataScreenEvent

    data class Notice(
        val type: SnackbarType,
        val text: StringResource,
    ) : GeoDataScreenEvent

    data class Failed(val failure: AppFailure) : GeoDataScreenEvent
}
