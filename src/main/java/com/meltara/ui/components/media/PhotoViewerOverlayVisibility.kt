/*
 * Compose-observed flags that both start false; writing either one recomposes whatever reads it.
 */
package com.meltara.ui.components.media

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal class PhotoViewerOverlayVisibility {
    var mounted: Boolean by mutableStateOf(false)
    var appearing: Boolean by mutableStateOf(false)
}
