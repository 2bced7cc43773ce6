/*
 * Single-method interface, so callers can supply a lambda for launch.
 */
package com.meltara.ui.components.media

fun interface PhotoPickerLauncher {
    fun launch()
}
