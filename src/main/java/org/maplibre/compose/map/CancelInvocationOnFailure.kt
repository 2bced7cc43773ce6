/*
 * Completion handler that cancels the captured invocation for any cause, including null.
 */
package org.maplibre.compose.map

private class CancelInvocationOnFailure(
    private val invocation: PlatformMapInvocation<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        invocation.cancel()
    }
}
