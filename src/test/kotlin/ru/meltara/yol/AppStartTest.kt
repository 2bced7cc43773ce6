/*
 * Each test launches MainActivity with or without a signed-in account, waits for texts resolved
 * from the app's own string resources, and reads the graph that start-up chose. Every test signs
 * in its own phone number, because the server started in YolAppTest's companion object keeps its
 * accounts for the whole test JVM. Server-side changes (a suspension, a stop and a restart) and
 * network changes are made while the app runs, and the test then waits for the screen to react.
 */
package ru.meltara.yol

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.meltara.ui.UiRes
import com.meltara.ui.auth_onboarding_yol_page1_title
import com.meltara.ui.auth_phone_title
import com.meltara.ui.connectivity_offline
import com.meltara.ui.connectivity_unreachable
import com.meltara.ui.feedback_account_suspended
import com.meltara.ui.yol_nav_home
import com.meltara.ui.yol_nav_orders
import com.meltara.ui.yol_nav_profile
import com.meltara.ui.yol_home_taxi_title
import com.meltara.ui.yol_profile_support
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.meltara.domain.model.AddressDraft
import ru.meltara.domain.model.AddressSyncState
import ru.meltara.domain.usecase.CreateAddressUseCase
import ru.meltara.domain.usecase.ListAddressesUseCase
import ru.meltara.domain.usecase.ListClientJobsUseCase
import ru.meltara.feature.auth.AuthRoute

/** The app's start and its frame: start-up routing, tabs, a lost session, the banner, sync on reconnect. */
class AppStartTest : YolAppTest() {

    @Test
    fun newInstallLandsOnOnboarding() {
        launch()
        awaitText(text(UiRes.string.auth_onboarding_yol_page1_title))
        // With no sign-in, start-up routes to onboarding.
        assertEquals(YolGraph.Auth(AuthRoute.Onboarding), graph)
    }

    @Test
    fun signedInUserWithProfileLandsOnMain() {
        // signIn also saves a profile, which start-up needs in order to choose the main graph.
        signIn("+79280000001")
        launch()
        awaitText(text(UiRes.string.yol_nav_home))
        assertEquals(YolGraph.Main, graph)
    }

    @Test
    fun tabsShowTheirScreensAndBackLeadsHome() {
        signIn("+79280000002")
        val activity = launch()
        val profileTab = text(UiRes.string.yol_nav_profile)
        awaitText(profileTab)
        compose.onNodeWithText(profileTab).performSemanticsAction(SemanticsActions.OnClick)
        val support = text(UiRes.string.yol_profile_support)
        awaitText(support)
        compose.onNodeWithText(support).performSemanticsAction(SemanticsActions.OnClick)
        // A screen pushed on a tab hides the bar; back pops it and the tab's root shows the bar again.
        compose.waitUntil(5_000) { !shows(profileTab) }
        activity.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        awaitText(profileTab)
        compose.onNodeWithText(text(UiRes.string.yol_nav_orders)).performSemanticsAction(SemanticsActions.OnClick)
        // Support being gone means the orders tab root is showing.
        compose.waitUntil(5_000) { !shows(support) }
        // Back at another tab's root returns to the start tab, home.
        activity.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        awaitText(text(UiRes.string.yol_home_taxi_title))
    }

    @Test
    fun lostSessionShowsItsMessageAndReturnsToPhone() {
        val phone = "+79280000003"
        signIn(phone)
        launch()
        awaitText(text(UiRes.string.yol_nav_orders))
        // The suspension is made on the server only; the app learns of it from the refusal of its
        // next call.
        server.suspendAccount(phone)
        // The next call the app makes, here the orders list, is refused.
        call { get<ListClientJobsUseCase>()() }
        awaitText(text(UiRes.string.feedback_account_suspended))
        // After the message the app goes to phone entry rather than onboarding.
        awaitText(text(UiRes.string.auth_phone_title))
        assertEquals(YolGraph.Auth(AuthRoute.Phone), graph)
    }

    @Test
    fun addressQueuedWhileTheServerIsUnreachableIsSentOnceItIsBack() {
        signIn("+79280000004")
        launch()
        awaitText(text(UiRes.string.yol_nav_home))
        // YolAppTest keeps the server on a fixed port, so the start() below makes it reachable
        // again where the app looks.
        server.stop()
        val queued = call { get<CreateAddressUseCase>()(draft).getOrThrow() }
        // The address is kept locally and marked for creation, even though the server is down.
        assertEquals(AddressSyncState.PendingCreate, queued.syncState)
        // This waits longer than awaitText's default 15 seconds for the banner.
        awaitText(text(UiRes.string.connectivity_unreachable), timeoutMs = 30_000)
        server.start()
        call {
            // Polls every 200 ms until the one address is Synced; single() throws if the list
            // holds any other number, and call's 30-second limit bounds the loop.
            while (get<ListAddressesUseCase>()().getOrThrow().single().syncState != AddressSyncState.Synced) delay(200)
        }
    }

    @Test
    fun goingOfflineShowsTheBanner() {
        // No sign-in is needed, so the banner is checked over onboarding.
        launch()
        awaitText(text(UiRes.string.auth_onboarding_yol_page1_title))
        // setNetwork calls onLost on every registered network callback, as the system does.
        setNetwork(online = false)
        awaitText(text(UiRes.string.connectivity_offline))
    }

    /**
     * An address with coordinates and default set, sent by CreateAddressUseCase in the reconnect
     * test.
     */
    private val draft = AddressDraft(
        title = "Дом",
        settlementId = null,
        settlement = "Терекли-Мектеб",
        street = "ул. Карла Маркса",
        house = "12",
        apartment = "",
        entrance = "",
        floor = "",
        comment = "",
        latitude = 44.1707,
        longitude = 45.8675,
        hasCoordinates = true,
        isDefault = true,
    )
}
