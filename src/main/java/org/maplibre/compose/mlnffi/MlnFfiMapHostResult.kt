/*
 * Reports that host creation either produced a host or failed with a diagnostic and an optional
 * cause.
 */
package org.maplibre.compose.mlnffi

/** Result of creating one visible-map host. */
public sealed interface MlnFfiMapHostResult {
    public data class Created(
        val host: MlnFfiMapHost,
    ) : MlnFfiMapHostResult

    public data class Failed(
        val diagnostic: String,
        val cause: Throwable? = null,
    ) : MlnFfiMapHostResult
}
