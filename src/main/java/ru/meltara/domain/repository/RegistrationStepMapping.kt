/*
 * Maps a registration destination's stepId to the RegistrationStep whose name matches it exactly,
 * falling back to Profile.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.RegistrationStep
import ru.meltara.domain.model.StartupDestination

fun StartupDestination.Registration.toRegistrationStep(): RegistrationStep =
    RegistrationStep.entries.firstOrNull { it.name == stepId } ?: RegistrationStep.Profile
