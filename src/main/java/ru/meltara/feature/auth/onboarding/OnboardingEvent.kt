package ru.meltara.feature.auth.onboarding

/** Side effects emitted by [OnboardingViewModel]; handled by [OnboardingEventHandler]. */
internal sealed interface OnboardingEvent {
    /** Onboarding has been marked as seen — navigate into the app. */
    data object Finished : OnboardingEvent
}
