package com.meltara.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * ============================================================================
 * ASPAN DESIGN SYSTEM — Elevation Tokens
 * ============================================================================
 *
 * Controls visual hierarchy through depth and subtle shadows.
 *
 * Rules:
 * - Sheets, Dialogs MAY have light shadows (≤ 8dp)
 * - No dramatic shadows (premium minimal look)
 * - Subtle, soft, non-distracting elevation only
 *
 * ============================================================================
 */
data class AspanElevation(
    val none: Dp = 0.dp,     // Flat (cards, inset elements)
    val card: Dp = 2.dp,     // Subtle card lift
    val dialog: Dp = 6.dp,   // Dialog/Menu lift
    val sheet: Dp = 8.dp,    // Bottom sheets, drawers
)
