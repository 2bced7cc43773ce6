package com.meltara.ui.components.menu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Mutable visibility state for popup menu animation, holding [mounted] and [appearing].
 */
class PopupMenuVisibility {
    /**
     * Compose state, so writes recompose readers; both start false, so nothing is shown initially.
     */
    var mounted by mutableStateOf(false)
    var appearing by mutableStateOf(false)
}
