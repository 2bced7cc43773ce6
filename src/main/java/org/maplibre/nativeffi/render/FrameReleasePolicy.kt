/*
 * Runs the native release and then the local cleanup. A release failure propagates and leaves
 * local state open, unless the owner is already closed.
 */
package org.maplibre.nativeffi.render

internal object FrameReleasePolicy {
    fun close(
        isClosed: () -> Boolean,
        releaseNative: () -> Unit,
        ownerClosed: () -> Boolean,
        closeLocal: () -> Unit,
    ) {
        if (isClosed()) {
            return
        }
        try {
            releaseNative()
        } catch (releaseFailure: Throwable) {
            if (!ownerClosed()) {
                throw releaseFailure
            }
            closeLocal()
            return
        }
        closeLocal()
    }
}
