/*
 * Chooses the next location-access step from the current access state, but only while a go-online
 * request is pending.
 */
package ru.meltara.domain.model

object LocationAccessAdvance {
    fun next(
        state: LocationAccessState,
        pendingGoOnline: Boolean,
    ): LocationAccessStep {
        // Without a pending request the state is ignored.
        if (!pendingGoOnline) return LocationAccessStep.Idle
        return when (state) {
            LocationAccessState.Authorized -> LocationAccessStep.EnterLine
            LocationAccessState.ServicesDisabled -> LocationAccessStep.ShowEnableServicesDialog
            LocationAccessState.NotDetermined -> LocationAccessStep.RequestSystemPermission
            LocationAccessState.Denied -> LocationAccessStep.ShowPermissionDeniedDialog
            LocationAccessState.Restricted -> LocationAccessStep.ShowRestrictedDialog
        }
    }
}
