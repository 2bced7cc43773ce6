package ru.meltara.data.repository

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import ru.meltara.api.health.HealthApi
import ru.meltara.data.network.NetworkStatusProvider
import ru.meltara.domain.model.ConnectivityStatus
import ru.meltara.domain.repository.ConnectivityRepository

/**
 * Статус связи с бэком поверх [NetworkStatusProvider]:
 * пока есть сеть, периодически опрашиваем [HealthApi].
 *
 * Сглаживание:
 *  - ONLINE опрашиваем редко ([OnlineInterval]), UNREACHABLE — часто
 *    ([RetryInterval]);
 *  - OFFLINE → ONLINE (появилась сеть) показываем сразу;
 *  - обратный переход (что-то → OFFLINE) показываем только после
 *    [OfflineConfirmationDelay] — так короткие дропы не флапают;
 *  - [distinctUntilChanged] / [shareIn] — поток для всех потребителей один,
 *    пробы ровно одни.
 */
class ConnectivityRepositoryImpl(
    private val healthApi: HealthApi,
    private val network: NetworkStatusProvider,
    private val offlineConfirmationDelay: Duration = OfflineConfirmationDelay,
    shareScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) : ConnectivityRepository {

    /**
     * Last status that passed the dedup below, read by the probe branch. Null until the first
     * emission, so the first network-up waits for a probe.
     */
    private var lastStatus: ConnectivityStatus? = null

    private val status: SharedFlow<ConnectivityStatus> = run {
        lateinit var flow: SharedFlow<ConnectivityStatus>
        flow = network.observe()
            .distinctUntilChanged()
            // Каждая смена сети рестартит пробы: transformLatest отменяет
            // прежний цикл.
            .transformLatest { hasNetwork ->
                if (!hasNetwork) {
                    // OFFLINE показываем только если он продержался confirmation-
                    // окно: при быстрой реконнекции flow отменится на задержке,
                    // и баннер не успеет моргнуть.
                    delay(offlineConfirmationDelay)
                    // Emitted once per network loss; no probes run until the network returns.
                    emit(ConnectivityStatus.Offline)
                    return@transformLatest
                }
                // Вышли из OFFLINE — баннер сразу прятать, серверную
                // недоступность покажет цикл проб ниже.
                if (lastStatus == ConnectivityStatus.Offline) {
                    // Only when leaving a shown Offline. The probe right after may still switch to
                    // Unreachable, and a repeated Online is dropped by the dedup below.
                    emit(ConnectivityStatus.Online)
                }
                // Never exits on its own; only a new network value or scope cancellation ends it.
                while (true) {
                    // Ошибка пробы = бэк не достигнут: любой fail уводит
                    // в UNREACHABLE, а не роняет поток.
                    val serving = healthApi.check().getOrNull()?.serving == true
                    emit(
                        if (serving) ConnectivityStatus.Online else ConnectivityStatus.Unreachable,
                    )
                    // For example, a probe every 15 s while serving and every 3 s while not.
                    delay(if (serving) OnlineInterval else RetryInterval)
                }
            }
            .distinctUntilChanged()
            .onEach { lastStatus = it }
            // Eagerly и replay=1: один общий источник для всех потребителей,
            // новый подписчик сразу получает последний статус.
            .shareIn(shareScope, SharingStarted.Eagerly, replay = 1)
        flow
    }

    /**
     * Started eagerly at construction, so probing runs even without subscribers.
     */
    override fun observe(): Flow<ConnectivityStatus> = status

    private companion object {
        /** Интервал проб, пока бэк доступен. */
        val OnlineInterval = 15.seconds
        /** Интервал проб, пока бэк недоступен. */
        val RetryInterval = 3.seconds
        /** Сколько ждём до показа OFFLINE. */
        val OfflineConfirmationDelay = 1.5.seconds
    }
}
