/*
 * Immutable display data for one timeline step; subtitle defaults to null.
 */
package com.meltara.ui.order

import androidx.compose.runtime.Immutable

@Immutable
data class TimelineStepUi(
    val title: String,
    val state: TimelineStepState,
    val subtitle: String? = null,
)
