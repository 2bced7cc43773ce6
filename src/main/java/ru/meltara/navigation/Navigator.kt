package ru.meltara.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSerializable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberDecoratedNavEntries
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.PolymorphicSerializer

/**
 * Moves between the top-level stacks of [state] and within the active one.
 */
class Navigator(val state: NavigationState) {
    // The last top-level switch as (from, to); null after any move within a stack. Read by the
    // transition spec right after the move it animates.
    private var lastTopLevelChange: Pair<NavKey, NavKey>? = null

    /**
     * A top-level route switches to its own stack, keeping that stack as it was left; any other
     * route is pushed onto the active stack.
     */
    fun navigate(route: NavKey) {
        if (route in state.backStacks.keys) {
            lastTopLevelChange = state.topLevelRoute to route
            state.topLevelRoute = route
        } else {
            lastTopLevelChange = null
            state.backStacks.getValue(state.topLevelRoute).add(route)
        }
    }

    /** Puts [route] in place of the top of the active stack. */
    fun replace(route: NavKey) {
        lastTopLevelChange = null
        val stack = state.backStacks.getValue(state.topLevelRoute)
        stack.removeLastOrNull()
        stack.add(route)
    }

    /**
     * Pops the active stack; at a stack's root the start stack becomes active again.
     */
    fun goBack() {
        lastTopLevelChange = null
        val stack = state.backStacks.getValue(state.topLevelRoute)
        if (stack.size > 1) {
            stack.removeLastOrNull()
        } else if (state.topLevelRoute != state.startRoute) {
            state.topLevelRoute = state.startRoute
        }
    }

    fun isTopLevelChange(): Boolean = lastTopLevelChange != null

    /** True when the new top-level route stands left of the old one, in the order given. */
    fun isLeftToRight(): Boolean {
        val (from, to) = lastTopLevelChange ?: return false
        val order = state.backStacks.keys.toList()
        return order.indexOf(to) < order.indexOf(from)
    }
}

/**
 * One back stack a top-level route, each starting at that route, and the active top-level route,
 * all saved through [config] (its serializers module must hold every route the stacks can take).
 */
@Composable
fun rememberNavigator(
    startScreen: NavKey,
    topLevelBackStacks: List<NavKey>,
    config: SavedStateConfiguration,
): Navigator {
    val topLevelRoute = rememberSerializable(
        startScreen,
        topLevelBackStacks,
        stateSerializer = PolymorphicSerializer(NavKey::class),
        configuration = config,
    ) {
        mutableStateOf(startScreen)
    }
    val backStacks = topLevelBackStacks.associateWith { route -> rememberNavBackStack(config, route) }
    return remember(startScreen, topLevelBackStacks, config) {
        Navigator(NavigationState(startScreen, topLevelRoute, backStacks))
    }
}

/**
 * The entries to show: the start stack, then the active stack when it is another. Each stack keeps
 * its saved UI state and view models while it is not shown.
 */
@Composable
fun NavigationState.toEntries(
    entryProvider: (NavKey) -> NavEntry<NavKey>,
): SnapshotStateList<NavEntry<NavKey>> {
    val decorated = backStacks.mapValues { (_, stack) ->
        rememberDecoratedNavEntries(
            backStack = stack,
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator(),
            ),
            entryProvider = entryProvider,
        )
    }
    return stacksInUse.flatMap { decorated[it].orEmpty() }.toMutableStateList()
}
