/*
 * Holds which top-level graph the app shows, and switches it on startup results, on auth and on
 * session loss.
 */
package ru.meltara.yol

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import ru.meltara.domain.model.StartupDestination
import ru.meltara.feature.auth.AuthRoute

class YolAppCoordinator {
    /**
     * Compose state, so composables that read graph recompose on each switch; it starts at Splash.
     */
    var graph: YolGraph by mutableStateOf(YolGraph.Splash)
        private set

    fun onStartupResolved(destination: StartupDestination) {
        graph = destination.toGraph()
    }

    fun showAuth(start: AuthRoute) {
        graph = YolGraph.Auth(start)
    }

    fun showRegistration() {
        graph = YolGraph.Registration
    }

    fun showMain() {
        graph = YolGraph.Main
    }

    fun onSessionLost() {
        // If the app is already in auth, the current start route is kept; any other graph falls
        // back to phone entry.
        when (graph) {
            is YolGraph.Auth -> Unit
            YolGraph.Splash,
            YolGraph.Registration,
            YolGraph.Main,
            -> showAuth(AuthRoute.Phone)
        }
    }
}

fun StartupDestination.toGraph(): YolGraph = when (this) {
    StartupDestination.Onboarding -> YolGraph.Auth(AuthRoute.Onboarding)
    StartupDestination.Phone -> YolGraph.Auth(AuthRoute.Phone)
    is StartupDestination.Registration -> YolGraph.Registration
    StartupDestination.Main -> YolGraph.Main
}
