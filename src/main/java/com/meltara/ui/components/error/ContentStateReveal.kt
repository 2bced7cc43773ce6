/*
 * Chooses which body state a screen shows and cross-fades between states. AnimatedContentStateBox
 * reads whether the enter transition has finished and remembers whether the first state was
 * Loading. It passes both to deferUntilEnterTransition, so data arriving mid-transition stays
 * hidden behind Loading. AnimatedContent then fades between states keyed by their kind.
 */
package com.meltara.ui.components.error

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.meltara.ui.theme.AspanTheme

import ru.meltara.navigation.rememberEnterTransitionComplete

/**
 * Defers non-loading body states until [revealReady]. If the screen opened in [ContentState.Loading],
 * keep showing the loading state until the reveal is ready.
 */
fun <T> ContentState<T>.deferUntilEnterTransition(
    revealReady: Boolean,
    openedWhileLoading: Boolean,
): ContentState<T> =
    when {
        revealReady || this is ContentState.Loading -> this
        // With revealReady false and openedWhileLoading true, Content(data) becomes Loading; with
        // openedWhileLoading false, Content shows at once, so only screens that opened loading are
        // held back.
        openedWhileLoading -> ContentState.Loading
        else -> this
    }

@Composable
fun rememberContentRevealReady(waitForEnterTransition: Boolean = true): Boolean =
    if (waitForEnterTransition) rememberEnterTransitionComplete() else true

/**
 * Keys by state kind only, so a new Content with different data updates in place instead of
 * cross-fading; Error states with different codes also share one key.
 */
private fun animatedContentKey(state: ContentState<*>): String =
    when (state) {
        ContentState.Loading -> "loading"
        ContentState.Empty -> "empty"
        ContentState.Offline -> "offline"
        is ContentState.Error -> "error"
        is ContentState.Content -> "content"
    }

/** State switcher for screen body regions. */
@Composable
fun <T> AnimatedContentStateBox(
    state: ContentState<T>,
    modifier: Modifier = Modifier,
    waitForEnterTransition: Boolean = true,
    content: @Composable (ContentState<T>) -> Unit,
) {
    val enterComplete = if (waitForEnterTransition) rememberEnterTransitionComplete() else true
    // Captured once on first composition; later changes to state never alter it.
    val openedWhileLoading = remember { state is ContentState.Loading }
    val displayState = state.deferUntilEnterTransition(enterComplete, openedWhileLoading)
    val motion = AspanTheme.motion
    // Keyed on motion so the lambda is rebuilt only when the theme's motion values change.
    val transitionSpec: AnimatedContentTransitionScope<ContentState<T>>.() -> ContentTransform =
        remember(motion) {
            {
                // The incoming state fades in over normalMs while the outgoing one fades out over
                // fastMs, both running together.
                fadeIn(animationSpec = tween(motion.normalMs, easing = motion.easeOut)) togetherWith
                    fadeOut(animationSpec = tween(motion.fastMs, easing = motion.easeIn))
            }
        }
    AnimatedContent(
        targetState = displayState,
        modifier = modifier,
        transitionSpec = transitionSpec,
        contentKey = { animatedContentKey(it) },
        label = "contentStateReveal",
    ) { revealedState ->
        content(revealedState)
    }
}
