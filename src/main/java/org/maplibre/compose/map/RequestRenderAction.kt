/*
 * No-argument action that asks the session to render again on each call.
 */
package org.maplibre.compose.map

private class RequestRenderAction(
    private val receiver: MlnFfiMapSession
) : () -> Unit {
    override fun invoke() {
        receiver.requestRender()
    }
}
