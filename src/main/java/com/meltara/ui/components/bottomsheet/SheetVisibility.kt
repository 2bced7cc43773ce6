/*
 * Holds two Compose snapshot-state flags, mounted and appearing; writing either recomposes its
 * readers.
 */
package com.meltara.ui.components.bottomsheet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal class SheetVisibility {
    var mounted by mutableStateOf(false)
    var appearing by mutableStateOf(false)
}
