/*
 * Carries the coordinator that DeleteAccountAssembler hands to the delete-confirmation screen.
 */
package ru.meltara.feature.account

data class AccountInputModel(
    val coordinator: AccountCoordinator,
)
