package com.meltara.ui.components.dialog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Tracks whether the dialog overlay is mounted and whether it is appearing.
 */
class DialogVisibility {
    /**
     * Both are Compose state, so composition reading them recomposes when either changes.
     */
    var mounted by mutableStateOf(value = false)
    var appearing by mutableStateOf(value = false)
}
