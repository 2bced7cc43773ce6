/*
 * Collects the stream of active client jobs and turns each change into a LivePresence snapshot
 * sent through the producer scope. The ticker, network and generation refs are shared with the
 * caller. The mutex guards cancelling the old ticker and bumping the generation, so each emit gets
 * its own token. A null job stops the network watcher and sends a null snapshot. A non-null job
 * starts the watcher if none is running, sends its snapshot, then launches a pickup ETA refresh
 * that is given the same token.
 */
package ru.meltara.yol.di

import com.meltara.ui.job.toLivePresence

import kotlin.time.Clock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import kotlin.jvm.internal.Ref

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.push.LivePresence
import ru.meltara.domain.usecase.WatchActiveClientJobUseCase

/**
 * Коллектор активной поездки: на каждое изменение гасит прежний тикер, увеличивает generation,
 * отправляет снимок [LivePresence] и запускает обновление ETA подачи.
 */
internal class ClientJobCollector(
    private val sendGate: Mutex,
    private val network: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val ticker: Ref.ObjectRef<Job?>,
    private val generation: Ref.IntRef,
    private val watch: WatchActiveClientJobUseCase,
    private val producerScope: ProducerScope<LivePresence?>,
) : FlowCollector<ClientJob?> {
    override suspend fun emit(value: ClientJob?) {
        val job = value
        // The token is the generation read inside the lock and is passed on with the generation
        // ref, so after three emits it is 3.
        val token = sendGate.withLock {
            ticker.element?.cancel()
            ticker.element = null
            generation.element += 1
            generation.element
        }
        if (job == null) {
            network.element?.cancel()
            network.element = null
            return emitSnapshot(sendGate, generation, producerScope, null, token)
        }
        // The watcher is launched only when none exists, so consecutive non-null jobs share one
        // collection of watch().
        if (network.element == null) {
            network.element = scope.launch { watch().collect {} }
        }
        val now = Clock.System.now().toEpochMilliseconds()
        val presence = job.toLivePresence(now)
        emitSnapshot(sendGate, generation, producerScope, presence, token)
        ticker.element = scope.launch {
            refreshPickupEtaShade(producerScope, sendGate, generation, job, token)
        }
    }
}
