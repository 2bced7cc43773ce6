/*
 * Keeps a location-sharing loop running while the shift status yields a pace, connectivity is
 * Online and a user session exists. Two collectors started at construction drive start and stop:
 * one follows shift status paired with connectivity, the other session loss. start and stop swap
 * the job and pace under one mutex, while the loop runs in its own job, calls ShareLocationUseCase
 * again and again, publishes progress in state and waits with doubling backoff between attempts.
 */
package ru.meltara.domain.usecase

import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.ConnectivityStatus
import ru.meltara.domain.model.LocationShareState
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.repository.AuthRepository
import ru.meltara.domain.repository.ConnectivityRepository
import ru.meltara.domain.repository.WorkerShiftRepository

/**
 * Держит сессию передачи геолокации: запускает её, пока есть смена, сеть и пользовательская сессия,
 * и переподключается с backoff.
 *
 * Повторяемые ошибки передачи ретраятся с backoff; неповторяемые переводят состояние в [LocationShareState.Failed].
 */
public class ShareLocationSession(
    private val shift: WorkerShiftRepository,
    private val shareLocation: ShareLocationUseCase,
    private val auth: AuthRepository,
    private val connectivity: ConnectivityRepository,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    private val delay: suspend (Duration) -> Unit = { kotlinx.coroutines.delay(it) },
) {

    // Serializes start and stop, which both collectors and outside callers use, so shareJob and
    // activePace change together.
    private val gate = Mutex()
    private var shareJob: Job? = null
    private var activePace: LocationSharePace? = null

    private val _state = MutableStateFlow<LocationShareState>(LocationShareState.Idle)
    public val state: StateFlow<LocationShareState> = _state.asStateFlow()

    init {
        scope.launch {
            // distinctUntilChanged drops repeats of the same pace and connection pair; Online
            // status with an Online connection gives IdleOnline, and a later Busy status gives
            // OnJob, which restarts the loop.
            combine(
                shift.observe().map { sharePaceFor(it.status) },
                connectivity.observe(),
            ) { pace, connection -> pace to connection }
                .distinctUntilChanged()
                .collect { (pace, connection) ->
                    if (pace == null || connection != ConnectivityStatus.Online || !auth.hasUserSession()) {
                        stop()
                    } else {
                        start(pace)
                    }
                }
        }

        scope.launch {
            // Session loss stops sharing even when shift and connectivity have not changed.
            auth.observeSessionLost().collect {
                stop()
            }
        }
    }

    /** Запускает цикл передачи с заданным темпом, если он ещё не идёт с этим темпом. */
    public suspend fun start(pace: LocationSharePace = LocationSharePace.IdleOnline) {
        gate.withLock {
            val active = shareJob
            // A loop that has returned leaves a finished job here, so the next start launches a
            // new one; a running job with the same pace is left alone.
            if (active?.isActive != true || activePace != pace) {
                active?.cancel()
                shareJob = null
                if (!auth.hasUserSession()) {
                    activePace = null
                    _state.value = LocationShareState.Idle
                    return
                }
                activePace = pace
                // The loop runs in its own job outside the lock, so stop can cancel it.
                shareJob = scope.launch {
                    runShareLoop(pace)
                }
            }
        }
    }

    /** Останавливает цикл передачи и сбрасывает состояние в Idle. */
    public suspend fun stop() {
        gate.withLock {
            shareJob?.cancel()
            shareJob = null
            activePace = null
            _state.value = LocationShareState.Idle
        }
    }

    private suspend fun runShareLoop(pace: LocationSharePace) {
        var reconnectAttempt = 0
        var reconnectDelay = InitialShareBackoff
        val minInterval = pace.uploadMinInterval()
        while (coroutineContext.isActive) {
            if (!auth.hasUserSession()) return
            _state.value = if (reconnectAttempt == 0) {
                LocationShareState.Starting
            } else {
                LocationShareState.Reconnecting
            }
            // Each retry waits the current delay, rechecks cancellation and session, then doubles
            // the delay up to the cap: waits go 1, 2, 4, 8, 15, 15 seconds.
            if (reconnectAttempt > 0) {
                delay(reconnectDelay)
                if (!coroutineContext.isActive) return
                if (!auth.hasUserSession()) return
                reconnectDelay = nextShareBackoff(reconnectDelay)
            }
            // The first location update resets the backoff to one second and marks the state Live.
            val result = shareLocation(
                minInterval = minInterval,
                onFirstUpdate = {
                    reconnectDelay = InitialShareBackoff
                    _state.value = LocationShareState.Live
                },
            )
            if (!coroutineContext.isActive) return
            val error = result.exceptionOrNull()
            // A call that ends without error is also counted as a reconnect, so the next pass
            // shows Reconnecting and waits first.
            if (error == null) {
                reconnectAttempt++
                continue
            }
            val failure = error.asAppFailure()
            // These failures end the loop without changing state; the finished job lets a later
            // start launch again.
            if (failure == AppFailure.SessionExpired ||
                failure == AppFailure.AccountSuspended ||
                failure == AppFailure.DeviceBanned ||
                failure == AppFailure.Cancelled
            ) {
                return
            }
            if (!isShareLocationRetryable(failure)) {
                // Any other failure that cannot be retried ends the loop as Failed.
                _state.value = LocationShareState.Failed
                return
            }
            reconnectAttempt++
        }
    }
}
