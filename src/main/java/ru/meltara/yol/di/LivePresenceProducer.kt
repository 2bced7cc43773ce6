package ru.meltara.yol.di

import com.meltara.ui.job.pickupEtaShadeDelayMs
import com.meltara.ui.job.shouldRefreshPickupEtaShade
import com.meltara.ui.job.toLivePresence

import kotlin.jvm.internal.Ref
import kotlin.time.Clock

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.push.LivePresence
import ru.meltara.domain.usecase.ObserveCustomerLiveJobUseCase
import ru.meltara.domain.usecase.WatchActiveClientJobUseCase

internal suspend fun ProducerScope<LivePresence>.streamLivePresence(
    observe: ObserveCustomerLiveJobUseCase,
    watch: WatchActiveClientJobUseCase,
) {
    // Serializes the token check and send between the network and ticker coroutines.
    val sendGate = Mutex()
    val generation = Ref.IntRef()
    var network: Job? = null
    var ticker: Job? = null

    fun cancelJobs() {
        network?.cancel()
        ticker?.cancel()
    }

    launch {
        observe().collectLatest { job ->
            generation.element += 1
            // Sends from this job carry this token, and emitSnapshot drops them once a later job
            // bumps the generation.
            val token = generation.element
            // network and ticker are children of the outer launch, not of this collectLatest
            // block, so they must be cancelled by hand when a new job arrives.
            cancelJobs()
            if (job == null) {
                emitSnapshot(sendGate, generation, this@streamLivePresence, LivePresence(), token)
            } else {
                network = launch {
                    watch(job.id).collect { live ->
                        emitSnapshot(sendGate, generation, this@streamLivePresence, live, token)
                    }
                }
                ticker = launch {
                    refreshPickupEtaShade(this@streamLivePresence, sendGate, generation, job, token)
                }
            }
        }
    }

    // Keeps the channel open until the collector leaves, then stops both child jobs.
    awaitClose { cancelJobs() }
}

// Sends only while no newer generation has replaced the one identified by token.
private suspend fun emitSnapshot(
    sendGate: Mutex,
    generation: Ref.IntRef,
    scope: ProducerScope<LivePresence>,
    presence: LivePresence,
    token: Int,
) = sendGate.withLock {
    if (token == generation.element) scope.send(presence)
}

private suspend fun refreshPickupEtaShade(
    scope: ProducerScope<LivePresence>,
    sendGate: Mutex,
    generation: Ref.IntRef,
    job: ClientJob,
    token: Int,
) {
    while (scope.isActive) {
        val now = Clock.System.now().toEpochMilliseconds()
        if (!shouldRefreshPickupEtaShade(job, now)) return
        val delayMs = pickupEtaShadeDelayMs(job.pickupEtaEpochMs, now) ?: return
        // Wakes 250 ms past the computed point, clamped to 1–61 s: 30_000 gives 30_250, 0 gives
        // 1_000, 120_000 gives 61_000.
        delay((delayMs + 250L).coerceIn(1_000L, 61_000L))
        if (!scope.isActive) return
        val refreshed = Clock.System.now().toEpochMilliseconds()
        emitSnapshot(sendGate, generation, scope, job.toLivePresence(refreshed), token)
        if (!shouldRefreshPickupEtaShade(job, refreshed)) return
    }
}
