/*
 * Turns a raw metadata JSON string into a timeline kind, a cancel reason code and a note, and
 * fills in kinds for plain status-change events in a list. parseJobTimelineMetadata reads each
 * field through jsonField, a regex lookup, and falls back to defaults when a field is missing or
 * unknown. withInferredTimelineKinds walks the list once, carrying the previous item, a count of
 * Accepted statuses and whether a Requested status has been seen, so the inferred kinds depend on
 * list order.
 */
package ru.meltara.domain.model

private val afterAssignmentStatuses = setOf(
    ClientJobStatus.Accepted,
    ClientJobStatus.Arriving,
    ClientJobStatus.Arrived,
)

fun parseJobTimelineMetadata(raw: String): ParsedJobTimelineMetadata {
    // Blank input yields all defaults without running any regex.
    if (raw.isBlank()) return ParsedJobTimelineMetadata()
    // A missing or unrecognised kind becomes StatusChange. A code that names no CancelReasonCode
    // entry becomes null.
    return ParsedJobTimelineMetadata(
        kind = jsonField(raw, "kind")?.toTimelineKind() ?: JobTimelineKind.StatusChange,
        reasonCode = jsonField(raw, "code")?.let { reasonNameToCode(it) },
        reasonNote = jsonField(raw, "note"),
    )
}

fun List<JobTimelineEvent>.withInferredTimelineKinds(): List<JobTimelineEvent> {
    var last: JobTimelineEvent? = null
    var acceptedCount = 0
    var createdSeen = false
    return mapIndexed { _, item ->
        val enriched = if (item.kind != JobTimelineKind.StatusChange) {
            // Items that already carry an explicit kind pass through unchanged, but they still
            // become the previous item.
            item
        } else {
            val previous = last
            val kind = when (item.status) {
                // Only the first Requested becomes Created. A later one after Arriving or Arrived,
                // such as Accepted, Arriving, Requested, becomes CustomerRejectedDriver. Any other
                // later Requested becomes SearchReopened.
                ClientJobStatus.Requested -> when {
                    !createdSeen -> {
                        createdSeen = true
                        JobTimelineKind.Created
                    }

                    previous?.status == ClientJobStatus.Arriving ||
                        previous?.status == ClientJobStatus.Arrived -> JobTimelineKind.CustomerRejectedDriver
                    else -> JobTimelineKind.SearchReopened
                }

                ClientJobStatus.Accepted -> {
                    // Only Accepted status-change items are counted, so the second and later ones
                    // become WorkerReassigned.
                    acceptedCount++
                    if (acceptedCount > 1) JobTimelineKind.WorkerReassigned else JobTimelineKind.StatusChange
                }

                else -> JobTimelineKind.StatusChange
            }
            item.copy(kind = kind)
        }
        // The original item is stored, not the enriched copy.
        last = item
        enriched
    }
}

private fun String.toTimelineKind(): JobTimelineKind = when (this) {
    "canceled" -> JobTimelineKind.Canceled
    "driver_rejected_assignment" -> JobTimelineKind.DriverRejectedAssignment
    "customer_rejected_driver" -> JobTimelineKind.CustomerRejectedDriver
    "no_show" -> JobTimelineKind.NoShowReported
    "created" -> JobTimelineKind.Created
    else -> JobTimelineKind.StatusChange
}

/**
 * Matches the enum name exactly and case-sensitively.
 */
private fun reasonNameToCode(name: String): CancelReasonCode? =
    CancelReasonCode.entries.firstOrNull { code -> code.name == name }

// Extracts a string value for [key] from flat JSON text without a full parser.
private fun jsonField(json: String, key: String): String? {
    // Captures only a double-quoted string value, allowing backslash escapes inside it; numbers,
    // booleans and nested objects never match.
    val pattern = "\"$key\"\\s*:\\s*\"((?:\\\\.|[^\"\\\\])*)\""
    // Only the first occurrence of the key anywhere in the text is used.
    val match = Regex(pattern).find(json) ?: return null
    // Only escaped quotes and backslashes are unescaped; sequences such as \n stay as written.
    return match.groupValues[1].replace("\\\"", "\"").replace("\\\\", "\\")
}
