/*
 * Scale targets shared by the dialog enter and exit animations; 1f is full size.
 */
package com.meltara.ui.components.dialog

internal object DialogAnimation {
    const val EnterStartScale: Float = 0.94f
    const val VisibleScale: Float = 1f
    const val ExitEndScale: Float = 0.96f
}
