/*
 * Runs the first-start auth flow from a fresh install: onboarding pages, phone entry with its
 * validation, and the code screen with a wrong code and the resend cooldown. The code the
 * in-process server last issued for a number is read back to type a right or a deliberately wrong
 * one. The server's clock and Robolectric's main looper are moved on together, so the cooldown
 * passes without real waiting. The file's own click and typeInto helpers expect exactly one
 * matching node.
 */
package ru.meltara.feature.auth

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.meltara.ui.UiRes
import com.meltara.ui.account_profile_setup_title
import com.meltara.ui.auth_onboarding_next
import com.meltara.ui.auth_onboarding_skip
import com.meltara.ui.auth_onboarding_yol_page1_title
import com.meltara.ui.auth_onboarding_yol_page2_title
import com.meltara.ui.auth_otp_invalid
import com.meltara.ui.auth_otp_resend
import com.meltara.ui.auth_otp_resend_in
import com.meltara.ui.auth_otp_title
import com.meltara.ui.auth_phone_error
import com.meltara.ui.auth_phone_title
import com.meltara.ui.continue_action
import com.meltara.ui.feedback_otp_sent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.meltara.domain.model.StartupDestination
import ru.meltara.domain.usecase.ResolveStartupDestinationUseCase
import ru.meltara.yol.YolAppTest

/** Onboarding, the phone number and the code, from a new install. */
@Config(qualifiers = "w411dp-h891dp")
class SignInTest : YolAppTest() {

    @Test
    fun onboardingMarksItselfSeen() {
        launch()
        awaitText(text(UiRes.string.auth_onboarding_yol_page1_title))
        click(text(UiRes.string.auth_onboarding_next))
        awaitText(text(UiRes.string.auth_onboarding_yol_page2_title))
        click(text(UiRes.string.auth_onboarding_skip))
        awaitText(text(UiRes.string.auth_phone_title))
        // The next start goes straight to the phone screen.
        assertEquals(StartupDestination.Phone, call { get<ResolveStartupDestinationUseCase>()() })
    }

    @Test
    fun aPhoneNumberGetsACode() {
        openPhoneScreen()
        // A number too short to be complete must bring the error before any code is requested.
        typeInto("928")
        click(text(UiRes.string.continue_action))
        awaitText(text(UiRes.string.auth_phone_error))

        // typeInto replaces the whole field, so "928" does not stay in front; the screen adds +7
        // and formats the number as the next check expects.
        typeInto("9280000101")
        click(text(UiRes.string.continue_action))
        awaitText(text(UiRes.string.auth_otp_title))
        awaitText("+7 (928) 000-01-01")
        checkNotNull(server.lastOtp("+79280000101"))
    }

    @Test
    fun aTapBesideTheFieldClosesTheKeyboardAndChecksTheNumber() {
        openPhoneScreen()
        // The first tap focuses the field; the later tap on the title, outside it, must blur it
        // and run the check.
        compose.onNode(hasSetTextAction()).performClick()
        typeInto("928")
        compose.onAllNodesWithText(text(UiRes.string.auth_phone_title), substring = true).onFirst().performClick()
        awaitText(text(UiRes.string.auth_phone_error))
    }

    @Test
    fun aWrongCodeShowsItsErrorAndResendWaitsOutItsCooldown() {
        val phone = "+79280000102"
        openPhoneScreen()
        typeInto("9280000102")
        click(text(UiRes.string.continue_action))
        awaitText(text(UiRes.string.auth_otp_title))
        val first = checkNotNull(server.lastOtp(phone))

        // Picks a code sure to differ from the issued one: "1111" if the server sent "0000", else
        // "0000".
        typeInto(if (first == "0000") "1111" else "0000")
        awaitText(text(UiRes.string.auth_otp_invalid))

        // During the cooldown the resend button shows the seconds left and sends nothing.
        val resend = text(UiRes.string.auth_otp_resend)
        // The countdown label contains a number that changes, so only the text before its %
        // placeholder is matched.
        click(text(UiRes.string.auth_otp_resend_in).substringBefore("%"))
        // Same code as before, so the tap during the cooldown sent nothing.
        assertEquals(first, server.lastOtp(phone))
        assertTrue(compose.onAllNodesWithText(resend, substring = true).fetchSemanticsNodes().isEmpty())

        // Both clocks move on by the same amount: the server's, so it will accept a new request,
        // and the main looper's, so the app's countdown ends and the plain resend label returns.
        server.advanceTime(SERVER_COOLDOWN_MS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SERVER_COOLDOWN_MS))
        awaitText(resend)
        click(resend)
        // The notice alone, not the subtitle that starts with the same words.
        val sent = text(UiRes.string.feedback_otp_sent)
        // useUnmergedTree reaches the notice's own node, so the notice is matched by its exact
        // text rather than a merged parent.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(sent, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        val second = checkNotNull(server.lastOtp(phone))
        // A resend must issue a fresh code, not repeat the first.
        assertNotEquals(first, second)

        typeInto(second)
        // A new account goes on to its profile.
        awaitText(text(UiRes.string.account_profile_setup_title))
    }

    /**
     * Skips onboarding from its first page, so the phone screen is reached in one tap.
     */
    private fun openPhoneScreen() {
        launch()
        awaitText(text(UiRes.string.auth_onboarding_skip))
        click(text(UiRes.string.auth_onboarding_skip))
        awaitText(text(UiRes.string.auth_phone_title))
    }

    /**
     * Replaces the whole content of the screen's one text field, which holds the phone number or
     * the code.
     */
    private fun typeInto(value: String) {
        compose.onNode(hasSetTextAction()).performTextReplacement(value)
    }

    /**
     * Unlike onAllNodes, onNodeWithText fails if the substring matches no node or more than one.
     */
    private fun click(label: String) {
        compose.onNodeWithText(label, substring = true).performClick()
    }

    private companion object {
        /** The server's own cooldown between codes (BackendConfig's default), and a second more. */
        const val SERVER_COOLDOWN_MS = 61_000L
    }
}
