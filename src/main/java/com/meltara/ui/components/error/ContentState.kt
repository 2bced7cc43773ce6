/*
 * Models a screen body as exactly one of five states; only Content carries data, while the
 * Nothing-typed objects fit any ContentState<T>.
 */
package com.meltara.ui.components.error

import org.jetbrains.compose.resources.StringResource

/** Screen-level async/content body states. */
sealed interface ContentState<out T> {
    data object Loading : ContentState<Nothing>

    data class Content<T>(val data: T) : ContentState<T>

    data object Empty : ContentState<Nothing>

    data object Offline : ContentState<Nothing>

    data class Error(val code: Int, val title: StringResource) : ContentState<Nothing>
}
