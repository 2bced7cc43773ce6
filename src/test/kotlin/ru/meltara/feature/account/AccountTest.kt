/*
 * Drives the whole app through two account flows against the in-process test server. The first is
 * a new number's first sign-in, where the profile screen needs both names before main opens. The
 * second is account deletion, which is refused while an order is live and goes through once that
 * order is cancelled. Set-up that the tests do not examine, such as the code exchange and creating
 * or cancelling the order, runs as use cases inside call. The steps under test go through the
 * screens, and each test uses its own phone number.
 */
package ru.meltara.feature.account

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.meltara.ui.UiRes
import com.meltara.ui.account_delete_confirm
import com.meltara.ui.account_delete_title
import com.meltara.ui.account_profile_setup_title
import com.meltara.ui.auth_phone_title
import com.meltara.ui.battery_exemption_later
import com.meltara.ui.continue_action
import com.meltara.ui.feedback_active_jobs_exist
import com.meltara.ui.feedback_fill_required
import com.meltara.ui.more_settings
import com.meltara.ui.yol_nav_home
import com.meltara.ui.yol_nav_profile
import com.meltara.ui.yol_profile_addresses
import com.meltara.ui.yol_profile_delete_account
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.PhoneNumber
import ru.meltara.domain.model.Stop
import ru.meltara.domain.repository.AccountProfileRepository
import ru.meltara.domain.usecase.CancelClientJobUseCase
import ru.meltara.domain.usecase.CreateTaxiJobUseCase
import ru.meltara.domain.usecase.GetAccountProfileUseCase
import ru.meltara.domain.usecase.RequestOtpUseCase
import ru.meltara.domain.usecase.VerifyOtpUseCase
import ru.meltara.feature.auth.AuthRoute
import ru.meltara.yol.YolAppTest
import ru.meltara.yol.YolGraph

/**
 * The account's own steps: its names on first sign-in, and its deletion. Real drawing, as the
 * overlays' backdrop captures need it.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest : YolAppTest() {

    @Test
    fun aNewAccountsNamesAreSavedAndLeadToMain() {
        val phone = "+79280000201"
        call {
            // Signs in without the screens: the code the server last issued for this number is
            // read back and verified, so launch starts on an already signed-in new account;
            // checkNotNull fails the test at once if no code was issued.
            get<RequestOtpUseCase>()(PhoneNumber(phone)).getOrThrow()
            get<VerifyOtpUseCase>()(checkNotNull(server.lastOtp(phone))).getOrThrow()
        }
        // The screen first fills the fields from the account's profile (empty for a new one), which
        // would wipe a name typed before it comes. The start's check keeps the repository it was made
        // with before this test, so the one load counted here is the screen's; its answer runs on the
        // main looper.
        val loads = AtomicInteger()
        val profiles = get<AccountProfileRepository>()
        // The bound repository is replaced by a wrapper that delegates everything to the original
        // and counts only get; allowOverride = true lets the module redefine an existing single,
        // and it is loaded before launch so the screen resolves the wrapper.
        GlobalContext.get().loadModules(
            listOf(module {
                single<AccountProfileRepository> {
                    object : AccountProfileRepository by profiles {
                        /**
                         * also runs after get returns, so the count becomes 1 only once the answer
                         * exists, not when the request starts.
                         */
                        override suspend fun get() = profiles.get().also { loads.incrementAndGet() }
                    }
                }
            }),
            allowOverride = true,
        )
        launch()
        awaitText(text(UiRes.string.account_profile_setup_title))
        // Typing only after this keeps the late prefill from overwriting the name.
        waitFor("the screen's profile load") { loads.get() == 1 }
        // fields[0] and fields[1] are the form's first and last text fields in semantics order,
        // matching firstName and lastName in the final check.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Асан")
        // This first continue, with the last name still empty, is the one the form must refuse.
        click(text(UiRes.string.continue_action))
        // The last name is required too.
        awaitText(text(UiRes.string.feedback_fill_required))
        fields[1].performTextInput("Нуриев")
        click(text(UiRes.string.continue_action))

        awaitText(text(UiRes.string.yol_nav_home))
        assertEquals(YolGraph.Main, graph)
        // Read back through the use case, so the check covers what was saved and not only what the
        // screen shows.
        val saved = call { get<GetAccountProfileUseCase>()().getOrThrow() }
        assertEquals("Асан" to "Нуриев", saved.firstName to saved.lastName)
    }

    @Test
    fun deleteIsRefusedWhileAnOrderIsActiveThenReturnsToPhone() {
        signIn("+79280000202")
        val order = call {
            // The fixed idempotency key makes the request repeatable; the returned order's id is
            // kept for the cancel later.
            get<CreateTaxiJobUseCase>()(
                Stop(GeoPoint(44.1727, 45.8686), "Терекли-Мектеб, ул. Карла Маркса, 12"),
                Stop(GeoPoint(44.1810, 45.8790), "Терекли-Мектеб, ул. Эдиге, 5"),
                idempotencyKey = "delete-test",
            ).getOrThrow()
        }
        // Launched after the order exists, so the app starts with an active order.
        launch()
        // While the order is live the app asks to run in the background first.
        awaitText(text(UiRes.string.battery_exemption_later))
        click(text(UiRes.string.battery_exemption_later))
        // Waits until the prompt is gone, so the tap on the profile tab lands on the main screen.
        compose.waitUntil(5_000) { !shows(text(UiRes.string.battery_exemption_later)) }
        click(text(UiRes.string.yol_nav_profile))
        awaitText(text(UiRes.string.yol_profile_addresses))
        click(text(UiRes.string.more_settings))
        awaitText(text(UiRes.string.yol_profile_delete_account))
        click(text(UiRes.string.yol_profile_delete_account))
        awaitText(text(UiRes.string.account_delete_title))
        // onNode fails unless exactly one text field is on screen, so the dialog must have only
        // the one.
        compose.onNode(hasSetTextAction()).performTextInput("delete")

        click(text(UiRes.string.account_delete_confirm))
        awaitText(text(UiRes.string.feedback_active_jobs_exist))

        // After cancelling, the same confirm is tapped again without retyping, so the dialog keeps
        // the typed word after a refusal.
        call { get<CancelClientJobUseCase>()(order.id, CancelReasonCode.ChangedMind).getOrThrow() }
        click(text(UiRes.string.account_delete_confirm))
        awaitText(text(UiRes.string.auth_phone_title))
        // Deletion ends the session and the graph goes back to the phone screen.
        assertEquals(YolGraph.Auth(AuthRoute.Phone), graph)
    }

    /**
     * Matches by substring and taps the first match, so a label that also appears inside longer
     * text, or twice, still gets one tap.
     */
    private fun click(label: String) {
        compose.onAllNodesWithText(label, substring = true).onFirst().performClick()
    }
}
