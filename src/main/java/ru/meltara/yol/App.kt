/*
 * Picks the light or dark theme from the stored appearance mode and then renders the graph that
 * the shared coordinator currently holds. Every graph gets the connectivity banner and the
 * session-lost listener. The auth graph builds its own navigator and auth coordinator for its
 * start route. Only the main graph keeps the address-sync and job-refresh subscriptions running.
 * When a session is lost, a failure message is shown for the forced causes, and control then
 * passes to the coordinator, which decides the next graph.
 */
package ru.meltara.yol

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.entryProvider
import androidx.savedstate.serialization.SavedStateConfiguration

import com.meltara.ui.UiRes
import com.meltara.ui.app_yol
import com.meltara.ui.components.connectivity.BindConnectivity
import com.meltara.ui.components.connectivity.ConnectivityBannerKind
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import com.meltara.ui.theme.AspanTheme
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
import ru.meltara.feature.auth.AuthRoute
import ru.meltara.feature.auth.AuthScreenInputModel
import ru.meltara.feature.auth.OtpScreenInputModel
import ru.meltara.feature.auth.authSerializersModule
import ru.meltara.feature.auth.onboarding.OnboardingScreenAssembler
import ru.meltara.feature.auth.otp.OtpScreenAssembler
import ru.meltara.feature.auth.phone.PhoneScreenAssembler
import ru.meltara.feature.auth.splash.SplashScreenAssembler
import ru.meltara.feature.auth.yolOnboardingPages
import ru.meltara.navigation.rememberNavigator

/**
 * Корень приложения Yol внутри общей темы [AspanThemedApp].
 */
@Composable
fun App() {
    val observeAppearance: ObserveAppearanceModeUseCase = koinInject()
    // The flow is remembered against the use case, so it is created once rather than on every
    // recomposition; System applies until the first value arrives.
    val appearanceMode by remember(observeAppearance) { observeAppearance() }
        .collectAsState(initial = AppearanceMode.System)

    // resolveDark receives the device's current dark setting together with the stored mode, so a
    // change in either one recomposes the theme.
    AspanThemedApp(darkTheme = appearanceMode.resolveDark(isSystemInDarkTheme())) {
        YolNavHost(coordinator = appCoordinator)
    }
}

/**
 * A single file-level coordinator is used by App; because it lives outside composition, its state
 * survives recompositions for as long as the process runs.
 */
private val appCoordinator: YolAppCoordinator = YolAppCoordinator()

/**
 * Shows the graph [coordinator] is on; the connectivity banner and the session-lost message work
 * on every graph, the sync after reconnect only on main, where a session exists.
 */
@Composable
fun YolNavHost(coordinator: YolAppCoordinator) {
    BindAppConnectivity()
    SessionLostEffect(coordinator)
    when (val graph = coordinator.graph) {
        YolGraph.Splash -> {
            // Splash only reports where start-up leads, so it needs no navigator.
            val authCoordinator = remember(coordinator) { YolAuthCoordinator(coordinator, navigator = null) }
            SplashScreenAssembler(inputModel = yolAuthInput(authCoordinator))
        }
        // A new start screen gets a new navigator, not the stack of the one before.
        is YolGraph.Auth -> key(graph.start) { AuthNavigationRoot(coordinator, graph.start) }
        YolGraph.Registration -> RegistrationNavigationRoot(appCoordinator = coordinator)
        YolGraph.Main -> {
            // Because this sits inside the Main branch, its effect is cancelled as soon as the
            // graph moves away from main, for example after the session is lost.
            BindOfflineReconnect()
            NavigationRoot(appCoordinator = coordinator)
        }
    }
}

private fun yolAuthInput(coordinator: YolAuthCoordinator) = AuthScreenInputModel(
    coordinator = coordinator,
    appName = UiRes.string.app_yol,
    onboardingPages = yolOnboardingPages(),
)

/** Онбординг, телефон и код: один стек, начиная с [start]. */
@Composable
private fun AuthNavigationRoot(appCoordinator: YolAppCoordinator, start: AuthRoute) {
    // The configuration carries the auth serializers, so the navigator can save and restore route
    // keys such as Otp together with their phone and cooldown fields.
    val navConfig = remember {
        SavedStateConfiguration { serializersModule = authSerializersModule() }
    }
    val navigator = rememberNavigator(
        startScreen = start,
        topLevelBackStacks = listOf(start),
        config = navConfig,
    )
    // When the navigator changes, the auth coordinator is rebuilt so that it always pushes onto
    // the current stack and not a discarded one.
    val authCoordinator = remember(appCoordinator, navigator) { YolAuthCoordinator(appCoordinator, navigator) }
    val authInput = remember(authCoordinator) { yolAuthInput(authCoordinator) }
    ru.meltara.navigation.NavigationRoot(
        navigator = navigator,
        entryProvider = entryProvider {
            entry<AuthRoute.Onboarding> { OnboardingScreenAssembler(authInput) }
            entry<AuthRoute.Phone> { PhoneScreenAssembler(authInput) }
            // Otp needs the phone and cooldown from its own route key, so it gets a fresh input
            // model instead of the shared authInput.
            entry<AuthRoute.Otp> { key ->
                OtpScreenAssembler(
                    OtpScreenInputModel(
                        coordinator = authCoordinator,
                        phone = key.phone,
                        cooldownSeconds = key.cooldownSeconds,
                    ),
                )
            }
        },
        modifier = Modifier.fillMaxSize().background(AspanTheme.colors.background),
    )
}

@Composable
private fun BindAppConnectivity() {
    val observe: ObserveConnectivityUseCase = koinInject()
    // Online is assumed until the first status arrives, so no banner appears during start-up.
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
    // With a Unit key, both collections start once on entering main and run in parallel child
    // coroutines; the collectors ignore the values, so all the work happens inside the flows
    // themselves.
    LaunchedEffect(Unit) {
        launch { syncAddresses.observe().collect { } }
        launch { refreshJobs.observe().collect { } }
    }
}

/** Показывает причину потери сессии и передаёт её координатору. */
@Composable
private fun SessionLostEffect(coordinator: YolAppCoordinator) {
    val observeSessionLost: ObserveSessionLostUseCase = koinInject()
    val feedback = LocalFeedbackController.current
    // The Unit key keeps this collector running across recompositions, but it holds on to the
    // coordinator and feedback controller it captured first, even if later ones differ.
    LaunchedEffect(Unit) {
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
