/*
 * Groups coordinator, app name and onboarding pages for the auth screen.
 */
package ru.meltara.feature.auth

import org.jetbrains.compose.resources.StringResource

data class AuthScreenInputModel(
    val coordinator: AuthCoordinator,
    val appName: StringResource,
    val onboardingPages: List<OnboardingPageSpec>,
)
