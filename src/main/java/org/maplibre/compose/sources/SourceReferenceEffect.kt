/*
 * Keeps a source referenced by the current style's source manager while this effect stays
 * composed, and drops that reference when the style node or source changes. An id already held by
 * a base source must match that base source.
 */
package org.maplibre.compose.sources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import org.maplibre.compose.style.LocalStyleNode

@Composable
internal fun SourceReferenceEffect(source: Source) {
    val styleNode = LocalStyleNode.current
    DisposableEffect(styleNode, source) {
        val existing = styleNode.sourceManager.getBaseSource(source.id)
        if (existing == null) {
            styleNode.sourceManager.addReference(source)
            onDispose {
                styleNode.sourceManager.removeReference(source)
            }
        } else {
            check(existing == source) { "Source id '${source.id}' conflicts with a base source" }
            onDispose {}
        }
    }
}
