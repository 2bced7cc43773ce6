/*
 * Phases of location sharing: idle, starting, live, reconnecting and failed.
 */
package ru.meltara.domain.model

sealed interface LocationShareState {
    data object Idle : LocationShareState

    data object Starting : LocationShareState

    data object Live : LocationShareState

    data object Reconnecting : LocationShareState

    data object Failed : LocationShareState
}
