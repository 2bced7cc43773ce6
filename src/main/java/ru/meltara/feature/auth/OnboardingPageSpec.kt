/*
 * One onboarding page: icon, title resource and text resource.
 */
package ru.meltara.feature.auth

import org.jetbrains.compose.resources.StringResource

data class OnboardingPageSpec(
    val icon: OnboardingIcon,
    val title: StringResource,
    val text: StringResource,
)
