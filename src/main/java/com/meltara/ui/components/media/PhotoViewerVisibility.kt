/*
 * Holds two Compose-observable flags, mounted and appearing, both initially false; writing either
 * recomposes its readers.
 */
package com.meltara.ui.components.media

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PhotoViewerVisibility {
    var mounted by mutableStateOf(false)
    var appearing by mutableStateOf(false)
}
