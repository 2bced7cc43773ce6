package com.meltara.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * ============================================================================
 * ASPAN DESIGN SYSTEM — Color Tokens
 * ============================================================================
 *
 * Five-role color architecture:
 *
 *   neutral  — background, surface, text, border, divider
 *   brand    — buttons, logo, badges, accents
 *   semantic — success, warning, error, info
 *   states   — pressed, disabled
 *   overlay  — scrim for modals and sheets
 *
 * All consumers MUST use LocalAspanColors.current.* — never hardcoded.
 * ============================================================================
 */

data class AspanColors(
    // ---------------------------------------------------------------------
    // NEUTRAL — Structure & content
    // ---------------------------------------------------------------------
    val background: Color,      // App canvas
    val surface: Color,         // Cards, sheets, inputs
    val primaryText: Color,      // Body text, primary content
    val secondaryText: Color,    // Subtitles, metadata, inactive labels
    val tertiaryText: Color,    // Muted hints, disabled text, placeholders
    val border: Color,          // Input outlines, card outlines (hairline)
    val divider: Color,         // List separators (very light)

    // ---------------------------------------------------------------------
    // BRAND — Identity, actions, accents
    // ---------------------------------------------------------------------
    val brand: Color,           // Logo, primary button, active badges
    val brandPressed: Color,    // Button press feedback
    val brandDisabled: Color,   // Disabled brand elements

    // ---------------------------------------------------------------------
    // SEMANTIC — Status feedback
    // ---------------------------------------------------------------------
    val success: Color,         // Success snackbar, "Synced" status
    val warning: Color,         // Offline banner, "Pending" status
    val error: Color,           // Error snackbar, validation, "Failed" status
    val info: Color,            // Informational badges, neutral hints

    // ---------------------------------------------------------------------
    // OVERLAY & UTILITY — Scrim, overlays, utilities
    // ---------------------------------------------------------------------
    val overlay: Color,         // Modals, sheets, drag handles

    // ---------------------------------------------------------------------
    // CONTENT — Text/icon on colored surfaces
    // ---------------------------------------------------------------------
    val onBrand: Color,   // Text/icon on brand-colored surfaces
    val onError: Color,   // Text/icon on error-colored surfaces
) {
    // ---------------------------------------------------------------------
    // MAPPINGS ONLY (Compose internals) — Not design system primitives
    // ---------------------------------------------------------------------
    val primary: Color get() = brand
    /**
     * Declared in the body, these getters are left out of equals, hashCode and copy. They read the
     * current fields, so a copy with a new brand also changes primary and onPrimary.
     */
    val onPrimary: Color get() = onBrand
    val secondary: Color get() = secondaryText
    /**
     * Secondary is the secondaryText color, so content drawn on it uses surface, the card and
     * input background, as its contrasting color.
     */
    val onSecondary: Color get() = surface
    /**
     * Background and surface share primaryText; neither has a text token of its own.
     */
    val onBackground: Color get() = primaryText
    val onSurface: Color get() = primaryText
}
