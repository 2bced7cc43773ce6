/*
 * Metadata for a job timeline entry; defaults describe a status change with no cancel reason or
 * note.
 */
package ru.meltara.domain.model

data class ParsedJobTimelineMetadata(
    val kind: JobTimelineKind = JobTimelineKind.StatusChange,
    val reasonCode: CancelReasonCode? = null,
    val reasonNote: String? = null,
)
