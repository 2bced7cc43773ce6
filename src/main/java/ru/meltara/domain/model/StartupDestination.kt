/*
 * Closed set of start targets; only Registration carries data, a step id string.
 */
package ru.meltara.domain.model

// Куда ведёт запуск приложения.
sealed interface StartupDestination {
    data class Registration(val stepId: String) : StartupDestination
    data object Onboarding : StartupDestination

    data object Phone : StartupDestination

    data object Main : StartupDestination
}
