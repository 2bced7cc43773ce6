@file:JvmName("AspanColorsKt")

package com.meltara.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// =============================================================================
// LIGHT PALETTE — Clean · Calm · Professional
// =============================================================================

val LightAspanColors = AspanColors(
    // NEUTRAL
    background      = Color(0xFFF7F8FA),
    surface         = Color(0xFFFFFFFF),
    primaryText      = Color(0xFF111111),
    secondaryText    = Color(0xFF5A616C),
    tertiaryText     = Color(0xFF8B929E),
    border          = Color(0xFFE6E8EB),
    divider         = Color(0xFFECEEF1),

    // BRAND
    brand           = Color(0xFFFDE000),
    brandPressed    = Color(0xFFE4C800),
    brandDisabled   = Color(0xFFF8E99A),

    // SEMANTIC
    success         = Color(0xFF1BAA5C),
    warning         = Color(0xFFF5A524),
    error           = Color(0xFFE5484D),
    info            = Color(0xFF0A84FF),

    // OVERLAY & UTILITY
    overlay         = Color(0x66000000),

    // CONTENT
    onBrand   = Color(0xFF111111),
    onError   = Color(0xFFFFFFFF),
)

// =============================================================================
// DARK PALETTE
// =============================================================================

val DarkAspanColors = AspanColors(
    // NEUTRAL
    background      = Color(0xFF0F1115),
    surface         = Color(0xFF181B21),
    primaryText      = Color(0xFFF5F7FA),
    secondaryText    = Color(0xFFB4BAC4),
    tertiaryText     = Color(0xFF858D9A),
    border          = Color(0xFF2A2F38),
    divider         = Color(0xFF242932),

    // BRAND
    brand           = Color(0xFFFDE000),
    brandPressed    = Color(0xFFE4C800),
    brandDisabled   = Color(0xFF5C5420),

    // SEMANTIC
    success         = Color(0xFF35C779),
    warning         = Color(0xFFFFB84D),
    error           = Color(0xFFFF5C61),
    info            = Color(0xFF3399FF),

    // OVERLAY & UTILITY
    overlay         = Color(0x99000000),

    // CONTENT
    onBrand   = Color(0xFF111111),
    onError   = Color(0xFFFFFFFF),

)

// Falls back to the light palette when no theme provides colors
val LocalAspanColors: ProvidableCompositionLocal<AspanColors> = staticCompositionLocalOf { LightAspanColors }
