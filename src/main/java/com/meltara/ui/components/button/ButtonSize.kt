/*
 * Declares two button size options, Default and Compact.
 */
package com.meltara.ui.components.button

enum class ButtonSize {
    Default,

    Compact,
}
