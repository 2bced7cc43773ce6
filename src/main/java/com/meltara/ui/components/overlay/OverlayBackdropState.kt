/*
 * Pairs an optional backdrop snapshot with a flag gating overlay display.
 */
package com.meltara.ui.components.overlay

data class OverlayBackdropState(
    val snapshot: BackdropSnapshot?,
    val ready: Boolean,
)
