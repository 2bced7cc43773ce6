/*
 * Each test signs in its own account, opens the profile tab or its settings through openProfile
 * and openSettings, clicks by visible text, and checks the result on screen, through the app's use
 * cases, or through Robolectric's record of what the app asked the system to start. No system
 * screen actually runs: the picker's answer is handed back by the test, and the intents for the
 * notification settings and for mail are only inspected. The fixed screen qualifier and native
 * graphics let the theme test read real pixels from a captured root.
 */
package ru.meltara.yol.profile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.meltara.ui.UiRes
import com.meltara.ui.account_profile_change_photo_cd
import com.meltara.ui.account_profile_remove_photo
import com.meltara.ui.account_profile_view_photo_cd
import com.meltara.ui.auth_phone_title
import com.meltara.ui.more_logout
import com.meltara.ui.more_notifications
import com.meltara.ui.more_settings
import com.meltara.ui.settings_notifications_allow
import com.meltara.ui.settings_theme_dark
import com.meltara.ui.settings_theme_manual
import com.meltara.ui.theme.DarkAspanColors
import com.meltara.ui.yol_nav_profile
import com.meltara.ui.yol_profile_support
import com.meltara.ui.yol_profile_support_email_action
import java.io.File
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.meltara.data.repository.ThemePreferencesRepositoryImpl
import ru.meltara.data.storage.LocalStore
import ru.meltara.domain.model.AppearanceMode
import ru.meltara.domain.usecase.GetAccountMediaUseCase
import ru.meltara.domain.usecase.GetAccountProfileUseCase
import ru.meltara.feature.auth.AuthRoute
import ru.meltara.yol.MainActivity
import ru.meltara.yol.YolAppTest
import ru.meltara.yol.YolGraph

/**
 * The profile tab and what it opens: photo, notifications, appearance, log out, support. Real
 * drawing, as the photo and the theme's reveal need it.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : YolAppTest() {

    @Test
    fun aPhotoUploadsAndShows() {
        signIn("+79280000301")
        val scenario = openProfile()
        val noPhoto = text(UiRes.string.account_profile_change_photo_cd)
        compose.waitUntil(15_000) { withDescription(noPhoto) }
        // The app asks for a picture with a start-for-result, which Robolectric records instead of
        // running.
        compose.onAllNodesWithContentDescription(noPhoto).onFirst().performClick()

        // The system picker answers with a picture.
        val picture = File(app().cacheDir, "picked.jpg").apply {
            // A 64 by 48 red JPEG; any decodable image will do for the upload.
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        scenario.onActivity { activity ->
            val request = checkNotNull(shadowOf(activity).nextStartedActivityForResult)
            // Hands RESULT_OK with the file's Uri back to the activity for the recorded request,
            // as the picker would.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }

        val withPhoto = text(UiRes.string.account_profile_view_photo_cd)
        // The photo button's content description changes once a photo is set, so this waits for
        // the upload to show.
        compose.waitUntil(15_000) { withDescription(withPhoto) }
        val photoRef = call { get<GetAccountProfileUseCase>()().getOrThrow().photoUri }
        // photoUri is a reference, not the bytes; the media use case fetches what the server
        // stored under it.
        val stored = call { get<GetAccountMediaUseCase>()(checkNotNull(photoRef)).getOrThrow() }
        assertTrue(stored.isNotEmpty())

        // The photo opens in the viewer, where it can be removed.
        compose.onAllNodesWithContentDescription(withPhoto).onFirst().performClick()
        awaitText(text(UiRes.string.account_profile_remove_photo))
        click(text(UiRes.string.account_profile_remove_photo))
        compose.waitUntil(15_000) { withDescription(noPhoto) }
        // orEmpty turns null into "", so the check passes whether the removed photo reads as null
        // or as empty.
        assertEquals("", call { get<GetAccountProfileUseCase>()().getOrThrow().photoUri.orEmpty() })
    }

    @Test
    fun notificationSwitchOpensSystemSettingsAndIsRefreshedOnResume() {
        signIn("+79280000302")
        val scenario = openSettings()
        click(text(UiRes.string.more_notifications))
        awaitText(text(UiRes.string.settings_notifications_allow))
        // The switch is off because POST_NOTIFICATIONS has not been granted yet.
        compose.onNode(isToggleable()).assertIsOff()

        click(text(UiRes.string.settings_notifications_allow))
        // startedIntents drains Robolectric's queue, so each poll sees only intents started since
        // the last poll.
        compose.waitUntil(5_000) { startedIntents().any { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS } }

        // The user allows notifications there and comes back.
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Going down to STARTED pauses the activity, and RESUMED resumes it again, which is the
        // point where the switch is read afresh.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // runCatching turns a failed assertion into false, so waitUntil keeps polling instead of
        // failing at once.
        compose.waitUntil(5_000) { runCatching { compose.onNode(isToggleable()).assertIsOn() }.isSuccess }
    }

    @Test
    fun theThemeChoiceIsAppliedAtTheRootAndKept() {
        signIn("+79280000303")
        openSettings()
        click(text(UiRes.string.settings_theme_manual))
        // Robolectric draws only when asked; the reveal starts from a snapshot of the last drawing.
        rootPixel()
        click(text(UiRes.string.settings_theme_dark))

        val dark = DarkAspanColors.background.toArgb()
        // The pixel is read again on each poll until it matches the dark background colour, or 10
        // seconds pass.
        compose.waitUntil(10_000) { rootPixel() == dark }
        // Kept in the app's store: a fresh read of it finds the choice.
        val stored = call { ThemePreferencesRepositoryImpl(get<LocalStore>()).observe().first() }
        assertEquals(AppearanceMode.Dark, stored)
    }

    @Test
    fun logOutReturnsToThePhoneScreen() {
        signIn("+79280000304")
        openSettings()
        click(text(UiRes.string.more_logout))
        awaitText(text(UiRes.string.auth_phone_title))
        assertEquals(YolGraph.Auth(AuthRoute.Phone), graph)
    }

    @Test
    fun theSupportPageOpensItsMailLink() {
        signIn("+79280000305")
        openProfile()
        click(text(UiRes.string.yol_profile_support))
        awaitText(text(UiRes.string.yol_profile_support_email_action))
        click(text(UiRes.string.yol_profile_support_email_action))
        compose.waitUntil(5_000) {
            startedIntents().any { it.action == Intent.ACTION_VIEW && it.data?.scheme == "mailto" }
        }
    }

    /** The activities the app asked the system to start since the last look. */
    private fun startedIntents(): List<Intent> = generateSequence { shadowOf(app()).nextStartedActivity }.toList()

    private fun openProfile(): ActivityScenario<MainActivity> {
        val scenario = launch()
        awaitText(text(UiRes.string.yol_nav_profile))
        click(text(UiRes.string.yol_nav_profile))
        awaitText(text(UiRes.string.more_settings))
        return scenario
    }

    private fun openSettings(): ActivityScenario<MainActivity> =
        openProfile().also {
            click(text(UiRes.string.more_settings))
            awaitText(text(UiRes.string.settings_theme_manual))
        }

    /** A pixel of the app's background at the left edge, midway down. */
    private fun rootPixel(): Int {
        val root = compose.onAllNodes(isRoot()).onFirst().captureToImage().asAndroidBitmap()
        // x = 2 sits at the left edge, and y is half the height; for a capture 1000 pixels high
        // that is (2, 500).
        return root.getPixel(2, root.height / 2)
    }

    private fun withDescription(description: String): Boolean =
        compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    private fun click(label: String) {
        // substring matching can find several nodes; onFirst clicks the first one in tree order.
        compose.onAllNodesWithText(label, substring = true).onFirst().performClick()
    }

    private fun app(): Application = ApplicationProvider.getApplicationContext()
}
