/*
 * Adapts a map host into a session: backends and renderer access are delegated to the host, while
 * frame requests only invoke the supplied callback.
 */
package org.maplibre.compose.mlnffi

internal class MlnFfiMapHostSessionImpl(
    private val host: MlnFfiMapHost,
    private val onRequestFrame: () -> Unit,
) : MlnFfiMapHostSession {
    override val backends: RenderBackendPair
        get() = host.backends

    override fun requestFrame() {
        onRequestFrame()
    }

    override fun <T> withRendererAccess(action: () -> T): T = host.withRendererAccess(action)

    override fun enqueueRenderer(action: () -> Unit): Boolean = host.enqueueRenderer(action)
}
