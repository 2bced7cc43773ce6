/*
 * Failure types for dataset install or update; because the base is sealed, callers can match every
 * case exhaustively, and no subclass sets a cause.
 */
package ru.meltara.maps

/** Structured failures for geographic dataset install / update. */
sealed class DatasetInstallException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class BundleMissing(path: String) : DatasetInstallException("Bundled asset missing: $path")

    class ValidationFailed(reason: String) : DatasetInstallException(reason)

    /**
     * availableBytes is null when free space is unknown, and the message then shows null.
     */
    class InsufficientSpace(
        val requiredBytes: Long,
        val availableBytes: Long?,
    ) : DatasetInstallException(
        "Insufficient disk space for dataset install (need≈$requiredBytes, free=$availableBytes)",
    )

    class UpdateInProgress : DatasetInstallException("Dataset update already in progress")
}
