/*
 * Converts a FeatureStateSelector into a native selector struct and keeps a string-view scope
 * alive for each string, so the struct's views stay backed until close. Optional ids are written
 * only when present, and a bitmask records which ones were set. Close releases the struct first,
 * then the views in reverse order of creation.
 */
package org.maplibre.nativeffi.render

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC
import org.maplibre.nativeffi.query.FeatureStateSelector

internal class FeatureStateSelectorScope(value: FeatureStateSelector) : AutoCloseable {
    private val sourceId = StringViewScope(value.sourceId)
    private val sourceLayerId = value.sourceLayerId?.let(::StringViewScope)

    private val featureId = value.featureId?.let(::StringViewScope)
    private val stateKey = value.stateKey?.let(::StringViewScope)

    val selector: MaplibreNativeC.mln_feature_state_selector = MaplibreNativeC.mln_feature_state_selector().apply {
        size(sizeof().toInt())
        source_id(sourceId.view)
        // Presence bits: 1 = source layer id, 2 = feature id, 4 = state key.
        var fields = 0
        sourceLayerId?.let {
            fields = fields or 1
            source_layer_id(it.view)
        }
        featureId?.let {
            fields = fields or 2
            feature_id(it.view)
        }
        stateKey?.let {
            fields = fields or 4
            state_key(it.view)
        }
        // For example, a source layer id and a state key with no feature id give 1 or 4 = 5.
        fields(fields)
    }

    override fun close() {
        selector.close()
        stateKey?.close()
        featureId?.close()
        sourceLayerId?.close()
        sourceId.close()
    }
}
