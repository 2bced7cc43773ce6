/*
 * Steps that LocationAccessAdvance.next returns: Idle when nothing is pending, EnterLine once
 * authorized, and otherwise a system permission request or a dialog.
 */
package ru.meltara.domain.model

sealed interface LocationAccessStep {
    data object Idle : LocationAccessStep

    data object EnterLine : LocationAccessStep

    data object RequestSystemPermission : LocationAccessStep

    data object ShowEnableServicesDialog : LocationAccessStep

    data object ShowPermissionDeniedDialog : LocationAccessStep

    data object ShowRestrictedDialog : LocationAccessStep
}
