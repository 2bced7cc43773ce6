package com.meltara.ui.components.dialog

/**
 * One row of a [ReasonPickerDialog]: [id] is what onSelect reports, [label] what the row shows.
 */
data class ReasonPickerOption(
    val id: String,
    val label: String,
)
