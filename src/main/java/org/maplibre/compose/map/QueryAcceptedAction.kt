/*
 * Runs a rendered-feature query and resumes the waiting coroutine with the result. A missing or
 * not-ready render session yields an empty list. A failure during the query or the conversion
 * resumes the coroutine with that exception.
 */
package org.maplibre.compose.map

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.serialization.json.JsonObject
import org.maplibre.compose.expressions.ast.CompiledExpression
import org.maplibre.compose.expressions.value.BooleanValue
import org.maplibre.compose.util.renderedQueryOptions
import org.maplibre.compose.util.toGeoJsonFeatures
import org.maplibre.nativeffi.query.RenderedQueryGeometry
import org.maplibre.spatialk.geojson.Feature
import org.maplibre.spatialk.geojson.Geometry

private class QueryAcceptedAction(
    private val continuation: CancellableContinuation<List<Feature<Geometry, JsonObject?>>>,
    private val mapSession: MlnFfiMapSession,
    private val geometry: RenderedQueryGeometry,
    private val layerIds: Set<String>,
    private val predicate: CompiledExpression<BooleanValue>?
) : () -> Unit {
    override fun invoke() {
        // A continuation that is no longer active gets neither a query nor a resume.
        if (!continuation.isActive) return
        val session = mapSession.renderSession
        val ready = mapSession.renderSessionReady
        // Both conditions are checked: a session that exists but is not ready still yields an
        // empty list rather than a query.
        if (session == null || !ready) {
            continuation.resume(emptyList())
            return
        }
        continuation.resumeWith(
            runCatching {
                // The converted list is reversed; asReversed returns a reversed view over it, not
                // a copy.
                session
                    .queryRenderedFeatures(geometry, layerIds.renderedQueryOptions(predicate))
                    .toGeoJsonFeatures()
                    .asReversed()
            }
        )
    }
}
