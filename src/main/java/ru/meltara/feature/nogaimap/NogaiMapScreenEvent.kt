/*
 * One-time screen events: navigating back, reporting a failure, or showing a snackbar notice built
 * from a type and a text resource.
 */
package ru.meltara.feature.nogaimap

import com.meltara.ui.components.snackbar.SnackbarType
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.AppFailure

sealed interface NogaiMapScreenEvent {
    data object Back : NogaiMapScreenEvent
    data class Failed(val failure: AppFailure) : NogaiMapScreenEvent
    data class Notice(val type: SnackbarType, val text: StringResource) : NogaiMapScreenEvent
}
