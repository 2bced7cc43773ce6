/*
 * Holds the current top-level route, backed by a Compose MutableState, together with back stacks
 * keyed by route. The start route always comes first among the stacks in use.
 */
package ru.meltara.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

class NavigationState(
    val startRoute: NavKey,
    topLevelRoute: MutableState<NavKey>,
    val backStacks: Map<NavKey, NavBackStack<NavKey>>,
) {
    /**
     * Reads and writes go through the MutableState passed in, so Compose readers of this property
     * see each change.
     */
    var topLevelRoute: NavKey by topLevelRoute

    val stacksInUse: List<NavKey>
        get() =
            if (topLevelRoute == startRoute) {
                // Keeps the start route from being listed twice when it is also the current
                // top-level route.
                listOf(startRoute)
            } else {
                listOf(startRoute, topLevelRoute)
            }
}
