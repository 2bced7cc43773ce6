/*
 * Static composition local for spacing tokens; Java sees these members on class AspanSpacingKt.
 */
@file:JvmName("AspanSpacingKt")

package com.meltara.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val DefaultAspanSpacing = AspanSpacing()

val LocalAspanSpacing = staticCompositionLocalOf { DefaultAspanSpacing }
