/*
 * Shows the navigator's state as a full-size NavDisplay: the state is turned into entries with the
 * supplied provider, and back gestures call the navigator's goBack. Each transition is a
 * horizontal slide. Pops, predictive pops and top-level changes the navigator reports as
 * left-to-right bring content in from the left. Every other change brings it in from the right.
 * The navigator is read inside the transition lambdas, so the choice follows its state when the
 * transition runs.
 */
package ru.meltara.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.scene.SinglePaneSceneStrategy
import androidx.navigation3.ui.NavDisplay

/**
 * Every slide below uses the same duration, so the entering and exiting content finish at the same
 * moment.
 */
private const val SlideDurationMs = 300

@Composable
fun NavigationRoot(
    navigator: Navigator,
    entryProvider: (NavKey) -> NavEntry<NavKey>,
    modifier: Modifier = Modifier,
    sceneStrategies: List<SceneStrategy<NavKey>> = listOf(SinglePaneSceneStrategy()),
) {
    val slideSpec = tween<IntOffset>(durationMillis = SlideDurationMs)
    // The lambda maps the full width to a starting offset, so with a width of 1080 the incoming
    // content starts at x = -1080, just off the left edge.
    val enterFromLeft: EnterTransition = slideInHorizontally(animationSpec = slideSpec) { -it }
    val exitToRight: ExitTransition = slideOutHorizontally(animationSpec = slideSpec) { it }
    val enterFromRight: EnterTransition = slideInHorizontally(animationSpec = slideSpec) { it }
    val exitToLeft: ExitTransition = slideOutHorizontally(animationSpec = slideSpec) { -it }

    NavDisplay(
        modifier = modifier.fillMaxSize(),
        entries = navigator.state.toEntries(entryProvider),
        sceneStrategies = sceneStrategies,
        onBack = navigator::goBack,

        // Slide content to the right for a left-to-right top-level change, otherwise to the left
        transitionSpec = {
            if (navigator.isTopLevelChange() && navigator.isLeftToRight()) {
                enterFromLeft togetherWith exitToRight
            } else {
                // This also covers ordinary pushes inside one stack, not only top-level changes
                // that are not left-to-right.
                enterFromRight togetherWith exitToLeft
            }
        },

        // Pop: slide content to the right on back
        popTransitionSpec = {
            enterFromLeft togetherWith exitToRight
        },

        // Predictive pop: same slide as a regular pop
        predictivePopTransitionSpec = { _ ->
            enterFromLeft togetherWith exitToRight
        },
    )
}
