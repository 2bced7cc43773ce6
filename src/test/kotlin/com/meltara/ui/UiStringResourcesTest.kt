/*
 * Checks that the string accessors collected in UiRes resolve to real text through the Compose
 * resources reader while running under Robolectric. The first test composes into a real activity
 * and stores each stringResource result in a map. It drains the main looper before asserting,
 * because composition only runs then. The second test reads every collected accessor through the
 * suspending getString, outside any composition, inside runBlocking.
 */
package com.meltara.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The accessors' offsets and sizes point into strings.commonMain.cvr, which the app ships in its
 * assets and the Compose-resources reader finds through the manifest's provider.
 */
@RunWith(RobolectricTestRunner::class)
class UiStringResourcesTest {

    @Test
    fun stringResourceShowsEachAccessorsOwnTextWithItsArguments() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val texts = mutableMapOf<String, String>()
        // setContent only schedules the composition, so the map stays empty until the main looper
        // is drained below.
        activity.setContent {
            texts["first"] = stringResource(UiRes.string.account_delete_body)
            // The argument 42 fills the accessor's placeholder, giving "Продолжить через 42 с"
            // once trailing whitespace is trimmed.
            texts["cooldown"] = stringResource(UiRes.string.auth_phone_continue_in, 42)
            texts["duration"] = stringResource(UiRes.string.yol_trip_estimate_duration_hours, 1, 15)
            texts["house"] = stringResource(UiRes.string.yol_addresses_house)
            texts["appended"] = stringResource(UiRes.string.orders_route_planned_approximate)
        }
        // Without this drain the content lambda never runs, and getValue would throw
        // NoSuchElementException instead of a readable assertion failure.
        shadowOf(Looper.getMainLooper()).idle()

        // The text itself is the assertion message, so a failure shows what was actually read.
        assertTrue(texts.getValue("first"), texts.getValue("first").trimEnd().endsWith("введите DELETE."))
        assertEquals("Продолжить через 42 с", texts.getValue("cooldown").trimEnd())
        assertEquals("1 ч 15 мин", texts.getValue("duration").trimEnd())
        assertEquals("Дом", texts.getValue("house"))
        assertEquals("Маршрут и время в пути примерные", texts.getValue("appended"))
    }

    @Test
    fun everyCollectedAccessorReadsATextOfItsOwn() = runBlocking {
        val all = UiRes.allStringResources
        // The count is pinned, so adding or removing a string in the resources means changing 813
        // here.
        assertEquals(813, all.size)
        for ((key, resource) in all) {
            // Each entry must be filed under its accessor's own key, so a resource registered
            // under another name fails here.
            assertEquals(key, resource.key)
            // The key is the message, so a blank read names the accessor that produced it.
            assertTrue(key, getString(resource).isNotBlank())
        }
    }
}
