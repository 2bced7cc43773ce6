/*
 * Lifecycle of a platform-map invocation: QUEUED moves once to RUNNING or CANCELLED.
 */
package org.maplibre.compose.map

internal enum class PlatformMapInvocationState {
    QUEUED,
    RUNNING,
    CANCELLED,
}
