package ru.meltara.feature.auth.splash

import ru.meltara.domain.model.StartupDestination

/**
 * Events emitted by [SplashViewModel] and handled by [SplashEventHandler].
 */
sealed interface SplashEvent {

    /**
     * The only event; the handler passes its destination to AuthCoordinator.onStartupResolved.
     */
    data class Resolved(val destination: StartupDestination) : SplashEvent
}
