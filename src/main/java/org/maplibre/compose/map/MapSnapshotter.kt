package org.maplibre.compose.map

import java.util.concurrent.CancellationException

/** Throws because snapshot capture is unavailable on the current platform. */
public fun unsupportedSnapshots(): Nothing = throw UnsupportedOperationException("Snapshot capture is not available on this platform")

/** Creates the cancellation used when the snapshotter closes while a capture is running. */
public fun snapshotterClosedCancellation(): CancellationException = CancellationException("The map snapshotter closed during capture")

/**
 * UnsupportedOperationException is kept as is, so platform unavailability stays distinguishable.
 */
internal fun Throwable.toSnapshotAvailabilityFailure(): Throwable =
    when (this) {
        is UnsupportedOperationException -> this
        else -> toSnapshotFailure()
    }

internal fun Throwable.toSnapshotRequestFailure(): Throwable =
    when (this) {
        is IllegalArgumentException -> this
        else -> toSnapshotFailure()
    }

/**
 * Cancellation, Error and existing MapSnapshotException values pass through unwrapped. Others are
 * wrapped once; a null message falls back to the class's simple name.
 */
internal fun Throwable.toSnapshotFailure(): Throwable =
    when {
        this is CancellationException -> this
        this is Error -> this
        this is MapSnapshotException -> this
        else -> MapSnapshotException("Snapshot capture failed: ${message ?: this::class.simpleName.orEmpty()}", this)
    }
