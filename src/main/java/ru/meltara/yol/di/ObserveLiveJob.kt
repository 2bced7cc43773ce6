package ru.meltara.yol.di

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref
import ru.meltara.domain.push.LivePresence
import ru.meltara.domain.usecase.ObserveCustomerLiveJobUseCase
import ru.meltara.domain.usecase.WatchActiveClientJobUseCase

/**
 * Запускает в канале сбор живой заявки клиента; каждое значение обрабатывает
 * [ClientJobCollector], которому передаются мьютекс отправки, ссылки на задания сети
 * и тикера, счётчик поколений и сам канал.
 */
@Suppress("LongParameterList")
internal fun ProducerScope<LivePresence?>.observeLiveJob(
    observe: ObserveCustomerLiveJobUseCase,
    sendGate: Mutex,
    presenceRef: Ref.ObjectRef<Job?>,
    foregroundRef: Ref.ObjectRef<Job?>,
    generation: Ref.IntRef,
    watchActiveClientJob: WatchActiveClientJobUseCase,
) {
    // Collection runs as a child of the producer scope, so this function returns at once, and
    // closing or cancelling the producer also cancels the collection.
    launch {
        // Inside launch, this is the launched coroutine's scope rather than the producer's, so
        // work the collector starts becomes a child of this collection.
        observe().collect(
            ClientJobCollector(
                sendGate = sendGate,
                network = presenceRef,
                scope = this,
                ticker = foregroundRef,
                generation = generation,
                watch = watchActiveClientJob,
                producerScope = this@observeLiveJob,
            ),
        )
    }
}
