package org.maplibre.compose.mlnffi

/**
 * Factory for one visible-map host family.
 *
 * A factory validates backend compatibility and creates resources for one acquired Compose
 * surface.
 */
public interface MlnFfiMapHostFactory {
    /** Stable lowercase identity such as `metal-cpu`. */
    public val description: String

    /** Explicit external backend combinations accepted ordered from preferred to fallback. */
    public val bridges: List<RenderBackendPair>

    /** Creates resources for [backends] from a previously negotiated bridge. */
    public fun create(backends: RenderBackendPair): MlnFfiMapHostResult
}
