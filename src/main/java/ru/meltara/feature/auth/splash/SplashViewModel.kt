package ru.meltara.feature.auth.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withTimeoutOrNull
import ru.meltara.domain.usecase.ResolveStartupDestinationUseCase
import kotlin.time.Duration.Companion.seconds

class SplashViewModel(
    private val resolveStartup: ResolveStartupDestinationUseCase,
) : ViewModel() {

    /**
     * Emitting never suspends here. The one Resolved event is replayed, so one sent before the
     * screen starts collecting (start-up can resolve within the first frame) still reaches it.
     */
    private val _events = MutableSharedFlow<SplashEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<SplashEvent> = _events.asSharedFlow()

    init {
        // This runs once per ViewModel instance, so a configuration change does not resolve again.
        viewModelScope.launch {
            // Если за 4 сек не удалось определить стартовый экран —
            // берём результат из кэша, чтобы не зависнуть на splash.
            val destination = withTimeoutOrNull(4.seconds) {
                resolveStartup()
            } ?: resolveStartup.fromCache()
            _events.emit(SplashEvent.Resolved(destination))
        }
    }
}
