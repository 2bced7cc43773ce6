/*
 * Installs the map file system from the current Android context during composition, and again only
 * when the context changes.
 */
package ru.meltara.maps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun EnsureMapFileSystemInstalled() {
    val context = LocalContext.current
    remember(context) {
        ru.meltara.maps.installMapFileSystem(context)
        true
    }
}
