/*
 * Fails the captured invocation with a CancellationException, using the message the access stages
 * throw on refusal.
 */
package org.maplibre.compose.map

import java.util.concurrent.CancellationException

private class PlatformInvocationFailure(
    private val invocation: PlatformMapInvocation<Any?>
) : () -> Unit {
    override fun invoke() {
        invocation.fail(CancellationException("The native platform map changed before access could begin"))
    }
}
