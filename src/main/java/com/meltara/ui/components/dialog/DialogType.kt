package com.meltara.ui.components.dialog

/** Semantic intent of a dialog. */
public enum class DialogType {
    /**
     * Declaration order sets ordinal values, so reordering changes ordinal and compareTo.
     */
    Confirmation,
    Warning,
    Error,
    Information,
}
