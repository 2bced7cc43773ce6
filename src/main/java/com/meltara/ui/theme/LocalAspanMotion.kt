/*
 * Provides the default motion values through a static composition local, read without parameter
 * passing.
 */
@file:JvmName("AspanMotionKt")

package com.meltara.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val DefaultAspanMotion = AspanMotion()

val LocalAspanMotion = staticCompositionLocalOf { DefaultAspanMotion }
