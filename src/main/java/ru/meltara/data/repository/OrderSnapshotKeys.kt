package ru.meltara.data.repository

import kotlin.Result
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.DriverOrder

// ---- snapshot diffing ----
//
// Human-readable deterministic keys: two snapshots with the same content produce the same string.

/** Upper bound for the watch retry backoff. */
internal val MaxWatchBackoff: Duration = 15.toDuration(DurationUnit.SECONDS)

/** Diffing key for the active order: empty / failure / `id:status:pickup:destination:price:eta`. */
internal fun Result<ActiveOrder?>.activeSnapshotKey(): String =
    when {
        // Checked before getOrNull, so every failure maps to one key whatever the exception, and
        // repeated failures with different errors compare equal. A success holding null gives
        // "empty", keeping "no order" distinct from a failure.
        isFailure -> "failure"
        else ->
            getOrNull()?.let { o ->
                "${o.id}:${o.status.name}:${o.pickup}:${o.destination}:${o.price}:${o.pickupEtaEpochMs}"
            } ?: "empty"
    }

/** Diffing key for the current jobs: failure / empty / `|`-joined `id:status:eta` rows. */
internal fun Result<List<ActiveOrder>>.currentSnapshotKey(): String =
    getOrNull()?.joinToString("|") { "${it.id}:${it.status.name}:${it.pickupEtaEpochMs}" }
        ?: if (isFailure) "failure" else "empty"

/** Diffing key for the upcoming jobs: failure / empty / `|`-joined `id:status:scheduledAt` rows. */
internal fun Result<List<DriverOrder>>.upcomingSnapshotKey(): String =
    getOrNull()?.joinToString("|") { "${it.id}:${it.status.name}:${it.scheduledAtEpochMs}" }
        ?: if (isFailure) "failure" else "empty"
