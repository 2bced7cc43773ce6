package ru.meltara.domain.model

/**
 * User-selected appearance mode.
 */
enum class AppearanceMode {
    System,
    Light,
    Dark,
}

/**
 * Resolves whether dark theme should be enabled.
 */
fun AppearanceMode.resolveDark(isSystemDark: Boolean): Boolean =
    when (this) {
        // System follows the device flag passed in; Light and Dark ignore it.
        AppearanceMode.System -> isSystemDark
        AppearanceMode.Light -> false
        AppearanceMode.Dark -> true
    }
