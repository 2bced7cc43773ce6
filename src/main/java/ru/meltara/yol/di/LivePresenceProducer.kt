/*
 * Streams live presence snapshots for the customer's job into a producer channel.
 * streamLivePresence creates a send mutex, a generation counter and two job slots, passes them to
 * observeLiveJob, and cancels both jobs when the channel closes. emitSnapshot sends only when its
 * token matches the current generation. refreshPickupEtaShade repeatedly sleeps until the next ETA
 * shade change and sends a fresh snapshot.
 */
package ru.meltara.yol.di

import com.meltara.ui.job.pickupEtaShadeDelayMs
import com.meltara.ui.job.shouldRefreshPickupEtaShade
import com.meltara.ui.job.toLivePresence

import kotlin.jvm.internal.Ref
import kotlin.time.Clock

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.push.LivePresence
import ru.meltara.domain.usecase.ObserveCustomerLiveJobUseCase
import ru.meltara.domain.usecase.WatchActiveClientJobUseCase

internal suspend fun ProducerScope<LivePresence?>.streamLivePresence(
    observe: ObserveCustomerLiveJobUseCase,
    watch: WatchActiveClientJobUseCase,
) {
    val sendGate = Mutex()
    // emitSnapshot compares each token with this value and drops the send if they differ.
    val generation = Ref.IntRef()
    val network = Ref.ObjectRef<Job?>()
    val ticker = Ref.ObjectRef<Job?>()

    fun cancelJobs() {
        network.element?.cancel()
        ticker.element?.cancel()
    }

    // Each live job (or none) goes to ClientJobCollector: it sends the job's snapshot under a new
    // generation token, keeps the job watched while one is live and ticks the pickup ETA.
    observeLiveJob(observe, sendGate, network, ticker, generation, watch)

    // Suspends until the consumer closes the channel, then cancels the network and ticker jobs.
    awaitClose { cancelJobs() }
}

// Sends only while no newer generation has replaced the one identified by token.
internal suspend fun emitSnapshot(
    sendGate: Mutex,
    generation: Ref.IntRef,
    scope: ProducerScope<LivePresence?>,
    presence: LivePresence?,
    token: Int,
) = sendGate.withLock {
    if (token == generation.element) scope.send(presence)
}

internal suspend fun refreshPickupEtaShade(
    scope: ProducerScope<LivePresence?>,
    sendGate: Mutex,
    generation: Ref.IntRef,
    job: ClientJob,
    token: Int,
) {
    while (scope.isActive) {
        val now = Clock.System.now().toEpochMilliseconds()
        if (!job.shouldRefreshPickupEtaShade(now)) return
        // A null delay ends the loop without sending.
        val delayMs = pickupEtaShadeDelayMs(job.pickupEtaEpochMs, now) ?: return
        // Adds 250 ms to the delay, then clamps it between 1 and 61 seconds. For example, 300 ms
        // becomes 1,000 ms and 90,000 ms becomes 61,000 ms.
        delay((delayMs + 250L).coerceIn(1_000L, 61_000L))
        if (!scope.isActive) return
        val refreshed = Clock.System.now().toEpochMilliseconds()
        emitSnapshot(sendGate, generation, scope, job.toLivePresence(refreshed), token)
        // Checks again using the refresh time, so the loop stops after the last snapshot that is
        // needed.
        if (!job.shouldRefreshPickupEtaShade(refreshed)) return
    }
}
