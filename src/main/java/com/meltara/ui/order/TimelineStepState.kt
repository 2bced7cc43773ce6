/*
 * Three states a timeline step can take, held by TimelineStepUi.state.
 */
package com.meltara.ui.order

enum class TimelineStepState {
    Done,
    Current,
    Upcoming,
}
