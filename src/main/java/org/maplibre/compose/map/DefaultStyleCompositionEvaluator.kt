/*
 * Composes a style description once, off-screen, to produce a DesiredStyleRevision. A private
 * BroadcastFrameClock and Recomposer drive a Composition whose MapNodeApplier builds nodes under a
 * StyleNode root seeded with the owned source and layer ids. The content sees density, layout
 * direction and viewport through composition locals. The result arrives through a callback given
 * to StyleContent, and teardown runs even on failure or cancellation.
 */
package org.maplibre.compose.map

import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.maplibre.compose.camera.Viewport
import org.maplibre.compose.style.DesiredStyleRevision
import org.maplibre.compose.style.MapNodeApplier
import org.maplibre.compose.style.StyleBinding
import org.maplibre.compose.style.StyleContent
import org.maplibre.compose.style.StyleNode

internal object DefaultStyleCompositionEvaluator : StyleCompositionEvaluator {
    override suspend fun evaluate(
        content: @Composable () -> Unit,
        style: StyleBinding,
        viewport: Viewport,
        density: Density,
        layoutDirection: LayoutDirection,
        ownership: SnapshotStyleOwnership,
    ): DesiredStyleRevision {
        // A fresh clock per call keeps this evaluation's frames separate; frames are sent only by
        // the loop below.
        val frameClock = BroadcastFrameClock()
        return withContext(frameClock) {
            coroutineScope {
                val revision = CompletableDeferred<DesiredStyleRevision>()
                // The recomposer takes the current context, which contains frameClock, so its
                // frame requests show up as awaiters on that clock.
                val recomposer = Recomposer(currentCoroutineContext())
                // UNDISPATCHED starts the recompose loop right away, before setContent runs.
                val recomposerJob =
                    launch(start = CoroutineStart.UNDISPATCHED) {
                        recomposer.runRecomposeAndApplyChanges()
                    }
                val root =
                    StyleNode(
                        style,
                        ownership.sourceIds,
                        ownership.layerIds,
                    )
                val composition = Composition(MapNodeApplier(root), recomposer)

                try {
                    composition.setContent {
                        CompositionLocalProvider(
                            LocalDensity provides density,
                            LocalLayoutDirection provides layoutDirection,
                            LocalViewport provides viewport,
                        ) {
                            StyleContent(root, revision::complete, content)
                        }
                    }

                    // Drive frames until the composition reports a revision.
                    while (!revision.isCompleted) {
                        // A frame is sent only when something waits for one; otherwise yielding
                        // lets the recomposer and other coroutines make progress.
                        if (frameClock.hasAwaiters) {
                            // Every frame carries time 0.
                            frameClock.sendFrame(0L)
                        } else {
                            yield()
                        }
                    }

                    // The deferred is already complete here, so this returns its value at once.
                    revision.await()
                } finally {
                    // Closing the recomposer ends runRecomposeAndApplyChanges; without it, joining
                    // the job and leaving coroutineScope would never finish.
                    composition.dispose()
                    recomposer.close()
                    recomposerJob.join()
                }
            }
        }
    }
}
