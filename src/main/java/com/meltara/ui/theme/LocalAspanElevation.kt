/*
 * Exposes the default elevation tokens to composables through a static composition local.
 */
@file:JvmName("AspanElevationKt")

package com.meltara.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val DefaultAspanElevation = AspanElevation()

/**
 * Composables read these tokens through this local, and any read with no enclosing provider gets
 * the default set.
 */
val LocalAspanElevation: ProvidableCompositionLocal<AspanElevation> = staticCompositionLocalOf { DefaultAspanElevation }
