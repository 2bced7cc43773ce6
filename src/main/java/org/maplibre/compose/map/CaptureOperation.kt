/*
 * Runs one snapshot capture from start to finish. It validates the request, claims the shared
 * style and has the platform adapter prepare a binding and viewport. It then evaluates the style
 * content into a composite style, captures the image and publishes that style back through the
 * capture. The claim is completed in finally whatever happens. The capture is resumed once, with
 * the image or with a failure mapped through toSnapshotFailure.
 */
package org.maplibre.compose.map

import androidx.compose.ui.unit.Density
import java.util.concurrent.CancellationException
import org.maplibre.compose.style.StyleBinding

private suspend fun MapSnapshotterImplementation.captureOperation(
    platform: SnapshotterAdapter,
    capture: MapSnapshotterImplementation.Capture,
) {
    // Validation runs before any style is claimed, and toSnapshotRequestFailure passes an
    // IllegalArgumentException to the caller unwrapped.
    try {
        platform.validate(capture.request)
    } catch (requestError: Throwable) {
        capture.resumeFailure(requestError.toSnapshotRequestFailure())
        return
    }

    var claim: MapSnapshotterImplementation.StyleClaim? = null
    var binding: StyleBinding? = null
    val result =
        try {
            val currentClaim = claimStyle()
            claim = currentClaim
            val preparedStyle =
                platform.prepare(
                    baseStyle = currentClaim.baseStyle,
                    revision = currentClaim.revision,
                    request = capture.request,
                )
            binding = preparedStyle.binding
            val evaluationOwnership =
                binding.styleEvaluationOwnership(
                    externalOwner = currentClaim.ownership,
                )
            val compositeStyle =
                runtime.styleEvaluator.evaluate(
                    content = styleContent,
                    binding = binding,
                    viewport = preparedStyle.viewport,
                    density =
                        Density(
                            capture.request.density,
                            capture.request.fontScale,
                        ),
                    layoutDirection = capture.request.layoutDirection,
                    ownership = evaluationOwnership,
                )
            binding.requireNoImperativeResourceConflicts(compositeStyle)
            currentClaim.recordStyleOwnership(compositeStyle)
            val image = platform.capture(capture.request, compositeStyle)
            // If publishStyle returns false, the evaluated style is not kept, so the binding that
            // produced it is invalidated.
            if (!capture.publishStyle(currentClaim, binding, compositeStyle)) {
                binding.invalidate()
            }
            Result.success(image)
        } catch (error: Throwable) {
            when {
                // A cancellation only invalidates a binding that was already prepared and is not
                // reported to the claim; any other error is published to the claim once one has
                // been taken.
                error is CancellationException -> binding?.invalidate()
                claim != null -> claim.publishStyleFailure(error)
            }
            Result.failure(error)
        } finally {
            claim?.completeStyleClaim()
        }
    val error = result.exceptionOrNull()
    if (error == null) {
        capture.resume(result.getOrThrow())
    } else {
        capture.resumeFailure(error.toSnapshotFailure())
    }
}
