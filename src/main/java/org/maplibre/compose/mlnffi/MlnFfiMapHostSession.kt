package org.maplibre.compose.mlnffi

/** Session for a long-lived map renderer owned by one map view. */
public interface MlnFfiMapHostSession {
    /** External rendering backends selected before the renderer is created. */
    public val backends: RenderBackendPair

    /** Requests the next display frame after renderer resources become ready. */
    public fun requestFrame()

    /** Runs native renderer work on the same owner thread used by [enqueueRenderer]. */
    public fun <T> withRendererAccess(action: () -> T): T

    /** Queues delayed non-blocking renderer work on the session's owner thread. */
    public fun enqueueRenderer(action: () -> Unit): Boolean {
        // By default the action runs synchronously on the caller's thread, not a separate owner
        // thread, and acceptance is always reported.
        action()
        return true
    }
}
