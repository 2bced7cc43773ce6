package com.meltara.ui.components.feedback

/**
 * Reusable loading-button availability model.
 */
enum class ButtonUnavailable {
    /**
     * The two reasons a loading-capable button cannot be pressed.
     */
    Disabled,
    Loading,
}
