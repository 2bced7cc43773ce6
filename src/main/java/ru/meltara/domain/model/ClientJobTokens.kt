/*
 * Maps a client job's type and kind to a voice and to a storage token, parses tokens back into
 * type and kind, and builds cancel details from a job. Kind wins wherever it is set, and Unknown
 * kind falls back to type. parseClientJobStorageToken reads what clientJobStorageToken writes,
 * returning both type and kind.
 */
@file:JvmName("ClientJobKt")

package ru.meltara.domain.model

/**
 * Only Unknown kind looks at type, so Package type with Unknown kind still speaks as ParcelSender.
 */
fun voiceOf(type: ClientJobType, kind: ClientJobKind): ClientJobVoice =
    when (kind) {
        ClientJobKind.Taxi -> ClientJobVoice.Taxi
        ClientJobKind.CourierP2p -> ClientJobVoice.ParcelSender
        ClientJobKind.CourierMarketplace -> ClientJobVoice.StoreCustomer
        ClientJobKind.Unknown -> when (type) {
            ClientJobType.Taxi -> ClientJobVoice.Taxi
            ClientJobType.Package -> ClientJobVoice.ParcelSender
            ClientJobType.Unknown -> ClientJobVoice.Unknown
        }
    }

/** Prefer kind when set; otherwise falls back to [type]. */
fun clientJobStorageToken(type: ClientJobType, kind: ClientJobKind): String =
    when (kind) {
        ClientJobKind.Taxi -> "Taxi"
        // CourierP2p is written as "Package", which parses back as Package type with Unknown kind;
        // voiceOf gives ParcelSender for both pairs.
        ClientJobKind.CourierP2p -> "Package"
        ClientJobKind.CourierMarketplace -> "CourierMarketplace"
        ClientJobKind.Unknown -> when (type) {
            ClientJobType.Taxi -> "Taxi"
            ClientJobType.Package -> "Package"
            ClientJobType.Unknown -> "Unknown"
        }
    }

/**
 * Any unrecognised token, including a differently cased one, yields Unknown for both type and
 * kind.
 */
fun parseClientJobStorageToken(raw: String): Pair<ClientJobType, ClientJobKind> =
    when (raw) {
        "Taxi" -> ClientJobType.Taxi to ClientJobKind.Taxi
        "Package" -> ClientJobType.Package to ClientJobKind.Unknown
        "CourierP2p" -> ClientJobType.Package to ClientJobKind.CourierP2p
        "CourierMarketplace" -> ClientJobType.Package to ClientJobKind.CourierMarketplace
        else -> ClientJobType.Unknown to ClientJobKind.Unknown
    }

fun parseClientJobKindToken(raw: String): ClientJobKind =
    when (raw) {
        "Taxi" -> ClientJobKind.Taxi
        "CourierP2p" -> ClientJobKind.CourierP2p
        "CourierMarketplace" -> ClientJobKind.CourierMarketplace
        else -> ClientJobKind.Unknown
    }

/**
 * Matches enum names exactly and case-sensitively, and returns null rather than a default for
 * unknown text.
 */
fun parseClientJobStatusToken(raw: String): ClientJobStatus? =
    ClientJobStatus.entries.find { it.name == raw }

fun ClientJob.cancelDetails(timeline: List<JobTimelineEvent> = emptyList()): JobCancelDetails? {
    // Returns null for every status but Canceled, so callers need not check status first.
    if (status != ClientJobStatus.Canceled) return null
    // Example: canceledAtEpochMs 0 with Canceled events at 100 and 250 gives 250; with no such
    // event it gives 0.
    val at = if (canceledAtEpochMs > 0L) {
        canceledAtEpochMs
    } else {
        timeline.lastOrNull { it.status == ClientJobStatus.Canceled }?.createdAtEpochMs ?: 0L
    }
    return JobCancelDetails(
        canceledAtEpochMs = at,
        actor = cancelActor,
        reasonCode = cancelReasonCode,
        reasonText = cancelReason,
    )
}
