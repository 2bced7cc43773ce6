/*
 * Top-level app graphs; Auth carries the auth route it starts at.
 */
package ru.meltara.yol

import ru.meltara.feature.auth.AuthRoute

sealed interface YolGraph {
    data object Splash : YolGraph
    data class Auth(val start: AuthRoute) : YolGraph
    data object Registration : YolGraph
    data object Main : YolGraph
}
