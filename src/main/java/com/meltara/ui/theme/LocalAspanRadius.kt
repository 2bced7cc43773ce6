/*
 * Static composition local for radius tokens, defaulting to one shared AspanRadius().
 */
package com.meltara.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val DefaultAspanRadius = AspanRadius()

val LocalAspanRadius = staticCompositionLocalOf { DefaultAspanRadius }
