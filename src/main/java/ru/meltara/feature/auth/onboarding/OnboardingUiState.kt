package ru.meltara.feature.auth.onboarding

/**
 * State of the onboarding screen owned by [OnboardingViewModel]:
 * the active [page] index and whether it is the last one ([isLast]).
 */
internal data class OnboardingUiState(
    val page: Int = 0,
    val isLast: Boolean = false
)
