package com.meltara.ui.components.button

/** Tertiary tone presets. */
enum class TertiaryTone {
    /**
     * Declaration order fixes ordinals; appending new tones keeps existing ordinals stable.
     */
    Default,
    Muted,
    Destructive,
}
