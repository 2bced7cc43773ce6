/*
 * Triggers syncSettlements on the view model with no extra handling.
 */
package ru.meltara.feature.addresses.edit

internal suspend fun AddressEditViewModel.runSettlementsSync() {
    syncSettlements()
}
