/*
 * Runs a body on one named daemon thread, with a check for being on that thread and a timed join.
 */
package org.maplibre.compose.mlnffi

internal class MlnFfiOwnerThread(
    name: String,
    body: () -> Unit,
) {
    private val delegate = Thread(body, name).apply { isDaemon = true }

    fun start() {
        delegate.start()
    }

    fun isCurrent(): Boolean = Thread.currentThread() === delegate

    /**
     * Returns true only if the thread has ended; an interrupted wait sets the interrupt flag again
     * before checking.
     */
    fun join(timeoutMillis: Long): Boolean =
        try {
            delegate.join(timeoutMillis)
            !delegate.isAlive
        } catch (_: InterruptedException) {
            Thread.currentThread().interrupt()
            !delegate.isAlive
        }
}
