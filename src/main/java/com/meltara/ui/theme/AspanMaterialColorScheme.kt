/*
 * Maps the Aspan palette onto Material 3 color roles and installs the result as the MaterialTheme,
 * so stock Material components draw with Aspan colors. The extension builds a dark or a light
 * scheme from the same role assignments. The composable reads the current palette and dark flag
 * from composition locals, then converts them. The conversion is remembered with both values as
 * keys, so it reruns only when one of them changes.
 */
package com.meltara.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Traduce la paleta Aspan a un [ColorScheme] de Material 3, oscuro o claro según [darkTheme]. */
fun AspanColors.toMaterialColorScheme(darkTheme: Boolean): ColorScheme =
    if (darkTheme) {
        // Container roles reuse their base colors, so primaryContainer equals primary. Roles not
        // passed here fall back to this builder's own dark defaults.
        darkColorScheme(
            primary = brand,
            onPrimary = onBrand,
            primaryContainer = brand,
            onPrimaryContainer = onBrand,
            inversePrimary = brand,
            secondary = secondaryText,
            onSecondary = surface,
            secondaryContainer = surface,
            onSecondaryContainer = primaryText,
            tertiary = info,
            onTertiary = onBrand,
            tertiaryContainer = info,
            onTertiaryContainer = onBrand,
            background = background,
            onBackground = primaryText,
            surface = surface,
            onSurface = primaryText,
            surfaceVariant = divider,
            onSurfaceVariant = secondaryText,
            inverseSurface = primaryText,
            inverseOnSurface = surface,
            error = error,
            onError = onError,
            errorContainer = error,
            onErrorContainer = onError,
            outline = border,
            outlineVariant = divider,
            scrim = overlay,
        )
    } else {
        // This mapping matches the dark branch line for line. A role change must be made in both
        // branches, or light and dark will disagree.
        lightColorScheme(
            primary = brand,
            onPrimary = onBrand,
            primaryContainer = brand,
            onPrimaryContainer = onBrand,
            inversePrimary = brand,
            secondary = secondaryText,
            onSecondary = surface,
            secondaryContainer = surface,
            onSecondaryContainer = primaryText,
            tertiary = info,
            onTertiary = onBrand,
            tertiaryContainer = info,
            onTertiaryContainer = onBrand,
            background = background,
            onBackground = primaryText,
            surface = surface,
            onSurface = primaryText,
            surfaceVariant = divider,
            onSurfaceVariant = secondaryText,
            inverseSurface = primaryText,
            inverseOnSurface = surface,
            error = error,
            onError = onError,
            errorContainer = error,
            onErrorContainer = onError,
            outline = border,
            outlineVariant = divider,
            scrim = overlay,
        )
    }

/**
 * Envuelve [content] con [MaterialTheme] alineado a [AspanTheme.colors] y [LocalAspanDarkTheme].
 */
@Composable
fun AspanMaterialTheme(content: @Composable () -> Unit) {
    val colors = AspanTheme.colors
    val darkTheme = LocalAspanDarkTheme.current
    // Remember keys are compared by equality. A palette equal to the previous one, with the same
    // flag, reuses the cached scheme.
    val colorScheme = remember(colors, darkTheme) { colors.toMaterialColorScheme(darkTheme) }
    // Only colorScheme is overridden. Typography and shapes keep the values of the enclosing
    // MaterialTheme.
    MaterialTheme(
        colorScheme = colorScheme,
        content = content,
    )
}
