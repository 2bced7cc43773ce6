package org.maplibre.compose.mlnffi

/** Result of trying to prepare one visible-map frame for the Compose frame callback. */
public sealed interface MlnFfiMapFrameAcquisition {
    /**
     * The host completed renderer-owned work and published a backend frame for
     * [MlnFfiMapHost.draw].
     */
    public data class Acquired(
        val frame: MlnFfiMapFrame,
    ) : MlnFfiMapFrameAcquisition

    /** No new frame was available; preserve the previous presented frame. */
    public data object NotReady : MlnFfiMapFrameAcquisition
}
