/*
 * Carries the coordinator that AccountProfileSetupAssembler passes on to the profile setup screen.
 */
package ru.meltara.feature.account

data class AccountProfileSetupInputModel(
    val coordinator: AccountProfileSetupCoordinator,
)
