/*
 * Pairs a render lease with the deferred completed by its attachment result.
 */
package org.maplibre.compose.map

import kotlinx.coroutines.CompletableDeferred

internal data class PendingAttachment(
    val lease: RenderLease,
    val completion: CompletableDeferred<Result<RenderLease>>,
)
