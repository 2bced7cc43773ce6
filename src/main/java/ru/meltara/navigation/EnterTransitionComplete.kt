package ru.meltara.navigation

import androidx.compose.animation.EnterExitState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.navigation3.ui.LocalNavAnimatedContentScope
import kotlinx.coroutines.flow.first

/**
 * True once the enter transition of the NavDisplay entry this is composed in has settled on
 * Visible, and true from then on, so the exit slide doesn't take it back. Call it only inside a
 * NavEntry's content, where NavDisplay provides its animation scope.
 */
@Composable
fun rememberEnterTransitionComplete(): Boolean {
    val transition = LocalNavAnimatedContentScope.current.transition
    var complete by remember(transition) {
        mutableStateOf(
            transition.currentState == EnterExitState.Visible &&
                transition.targetState == EnterExitState.Visible,
        )
    }
    LaunchedEffect(transition) {
        snapshotFlow {
            transition.currentState == EnterExitState.Visible &&
                transition.targetState == EnterExitState.Visible
        }.first { it }
        complete = true
    }
    return complete
}
