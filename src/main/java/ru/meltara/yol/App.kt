package ru.meltara.yol

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import com.meltara.ui.components.connectivity.BindConnectivity
import com.meltara.ui.components.connectivity.ConnectivityBannerKind
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import com.meltara.ui.theme.AspanThemedApp

import kotlinx.coroutines.launch

import org.koin.compose.koinInject

import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.AppearanceMode
import ru.meltara.domain.model.ConnectivityStatus
import ru.meltara.domain.model.SessionLostCause
import ru.meltara.domain.model.resolveDark
import ru.meltara.domain.usecase.ObserveAppearanceModeUseCase
import ru.meltara.domain.usecase.ObserveConnectivityUseCase
import ru.meltara.domain.usecase.ObserveSessionLostUseCase
import ru.meltara.domain.usecase.RefreshClientJobsOnReconnectUseCase
import ru.meltara.domain.usecase.SyncAddressesUseCase

/**
 * Корень приложения Yol внутри общей темы [AspanThemedApp].
 */
@Composable
fun App() {
    val observeAppearance: ObserveAppearanceModeUseCase = koinInject()
    // Keyed on the use case so recomposition reuses the same flow instead of subscribing again;
    // System applies until the first value arrives.
    val appearanceMode by remember(observeAppearance) { observeAppearance() }
        .collectAsState(initial = AppearanceMode.System)

    AspanThemedApp(dark = appearanceMode.resolveDark(isSystemInDarkTheme())) {
        YolNavHost(coordinator = appCoordinator)
    }
}

/**
 * A single top-level instance lives as long as the process, so every composition of App passes the
 * same coordinator to YolNavHost.
 */
private val appCoordinator: YolAppCoordinator = YolAppCoordinator()

@Composable
private fun BindAppConnectivity() {
    val observe: ObserveConnectivityUseCase = koinInject()
    // Online is assumed until the first status arrives, so no banner shows at start.
    val status by remember(observe) { observe() }
        .collectAsState(initial = ConnectivityStatus.Online)
    BindConnectivity(
        when (status) {
            ConnectivityStatus.Online -> ConnectivityBannerKind.None
            ConnectivityStatus.Offline -> ConnectivityBannerKind.Offline
            ConnectivityStatus.Unreachable -> ConnectivityBannerKind.Unreachable
        },
    )
}

/** Держит подписки на синхронизацию адресов и обновление заказов после восстановления связи. */
@Composable
private fun BindOfflineReconnect() {
    val syncAddresses: SyncAddressesUseCase = koinInject()
    val refreshJobs: RefreshClientJobsOnReconnectUseCase = koinInject()
    LaunchedEffect(Unit) {
        // Each collect runs in its own child coroutine, so the two subscriptions run side by side.
        // Both end when this effect leaves composition.
        launch { syncAddresses.observe().collect { } }
        launch { refreshJobs.observe().collect { } }
    }
}

/** Показывает причину потери сессии и передаёт её координатору. */
@Composable
private fun SessionLostEffect(coordinator: YolAppCoordinator) {
    val observeSessionLost: ObserveSessionLostUseCase = koinInject()
    val feedback = LocalFeedbackController.current
    LaunchedEffect(Unit) {
        // Every cause ends in onSessionLost. SignedOut shows no message, and the others show
        // theirs before the coordinator is called.
        observeSessionLost().collect { cause ->
            when (cause) {
                SessionLostCause.Expired -> {
                    feedback.present(AppFailure.SessionExpired.code)
                    coordinator.onSessionLost()
                }
                SessionLostCause.AccountSuspended -> {
                    feedback.present(AppFailure.AccountSuspended.code)
                    coordinator.onSessionLost()
                }
                SessionLostCause.DeviceBanned -> {
                    feedback.present(AppFailure.DeviceBanned.code)
                    coordinator.onSessionLost()
                }
                SessionLostCause.SignedOut -> coordinator.onSessionLost()
            }
        }
    }
}
