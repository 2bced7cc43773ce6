/*
 * Plain JUnit tests, with no Android runner, for three pure rules the screens use. The first is
 * Russian phone normalization with its mask and index mapping. The second maps error codes to
 * string resources. The third holds back a loaded body as Loading until the screen's enter
 * transition allows the reveal. Each rule is checked as a function of its inputs alone, so these
 * cases also serve as its truth table.
 */
package com.meltara.ui.components

import com.meltara.ui.UiRes
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.deferUntilEnterTransition
import com.meltara.ui.components.feedback.ErrorMessageParser
import com.meltara.ui.components.textfield.DefaultPhoneFormatter
import com.meltara.ui.components.textfield.formatRuPhoneDisplay
import com.meltara.ui.components.textfield.normalizeRuPhoneInput
import com.meltara.ui.components.textfield.toRuPhoneE164
import com.meltara.ui.feedback_active_jobs_exist
import com.meltara.ui.feedback_offline
import com.meltara.ui.feedback_otp_invalid
import com.meltara.ui.feedback_unknown
import com.meltara.ui.yol_orders_load_error
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The rules the screens rest on: the phone mask, error-code messages and the content reveal. */
class ComponentRulesTest {

    @Test
    fun phoneInputIsNormalizedToRussianDigitsAndMasked() {
        // A leading 8 is read as the country digit 7, and a bare ten-digit number gets 7 put in
        // front.
        assertEquals("79991234567", normalizeRuPhoneInput("8 (999) 123-45-67"))
        assertEquals("79991234567", normalizeRuPhoneInput("999 123 45 67"))
        // Digits past the eleventh are dropped, so the trailing "89" is lost.
        assertEquals("79991234567", normalizeRuPhoneInput("+7 999 123 45 67 89"))
        // Input without digits yields the empty string, not null.
        assertEquals("", normalizeRuPhoneInput("нет цифр"))

        val full = DefaultPhoneFormatter().formatWithMapping("79991234567")
        assertEquals("+7 (999) 123-45-67", full.formatted)
        // Each digit points at its place in the mask; each mask character back at a digit.
        assertArrayEquals(intArrayOf(1, 4, 5, 6, 9, 10, 11, 13, 14, 16, 17), full.originalToTransformed)
        // Mask position 9 is the "1" of "123", which is the fifth digit, so it maps back to
        // original index 4.
        assertEquals(4, full.transformedToOriginal[9])
        // A partial number is masked only as far as its digits reach, so "7999" stops before the
        // closing parenthesis.
        assertEquals("+7 (999", DefaultPhoneFormatter().formatWithMapping("7999").formatted)

        assertEquals("+7 (999) 123-45-67", formatRuPhoneDisplay("89991234567"))
        // Display formatting returns input it can't read unchanged, while toRuPhoneE164 returns
        // the empty string for the same input.
        assertEquals("abc", formatRuPhoneDisplay("abc"))
        assertEquals("+79991234567", toRuPhoneE164("+7 (999) 123-45-67"))
        assertEquals("", toRuPhoneE164("abc"))
    }

    @Test
    fun errorCodesMapToTheirMessagesAndUnknownCodesToTheGenericOne() {
        // assertSame means parse returns the very resource object held in UiRes.string, not an
        // equal copy.
        assertSame(UiRes.string.feedback_offline, ErrorMessageParser.parse(ErrorMessageParser.Offline))
        assertSame(UiRes.string.feedback_otp_invalid, ErrorMessageParser.parse(ErrorMessageParser.InvalidOtp))
        assertSame(UiRes.string.feedback_active_jobs_exist, ErrorMessageParser.parse(ErrorMessageParser.ActiveJobsExist))
        assertSame(UiRes.string.feedback_unknown, ErrorMessageParser.parse(ErrorMessageParser.Unknown))
        // A negative code and 22 both fall back to the generic message, as Unknown itself does.
        assertSame(UiRes.string.feedback_unknown, ErrorMessageParser.parse(-1))
        assertSame(UiRes.string.feedback_unknown, ErrorMessageParser.parse(22))
    }

    @Test
    fun bodyStatesWaitForTheEnterTransitionOnlyWhenTheScreenOpenedLoading() {
        val content = ContentState.Content("orders")
        val error = ContentState.Error(ErrorMessageParser.Server, UiRes.string.yol_orders_load_error)

        // Only the pair revealReady=false and openedWhileLoading=true turns a state into Loading,
        // and this holds for Error as well as Content.
        assertEquals(ContentState.Loading, content.deferUntilEnterTransition(revealReady = false, openedWhileLoading = true))
        assertEquals(ContentState.Loading, error.deferUntilEnterTransition(revealReady = false, openedWhileLoading = true))
        // Once the reveal is ready, or if the screen opened with content already there, the state
        // passes through unchanged.
        assertEquals(content, content.deferUntilEnterTransition(revealReady = true, openedWhileLoading = true))
        assertEquals(content, content.deferUntilEnterTransition(revealReady = false, openedWhileLoading = false))
        // Loading stays Loading whatever the flags are.
        assertEquals(ContentState.Loading, ContentState.Loading.deferUntilEnterTransition(revealReady = true, openedWhileLoading = false))
    }
}
