package ru.meltara.feature.addresspicker

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.meltara.ui.UiRes
import com.meltara.ui.confirm
import com.meltara.ui.yol_address_picker_map_hint
import com.meltara.ui.yol_address_picker_search_destination
import com.meltara.ui.yol_home_taxi_title
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.meltara.feature.book.BookDraftStore
import ru.meltara.yol.YolAppTest

/** C12: the pickup picker's point follows the map on the renderer stand-in. */
class AddressPickerMapTest : YolAppTest() {

    /** The debounce and idle timers run on the main looper; Robolectric's clock moves it on. */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        condition()
    }

    @Test
    fun draggingTheMapMovesThePickupPointThatIsConfirmed() {
        signIn("+79281000310")
        launch()
        awaitText(text(UiRes.string.yol_home_taxi_title))
        compose.onAllNodes(hasText(text(UiRes.string.yol_home_taxi_title)), useUnmergedTree = true).onFirst()
            .performClick()
        // The picker opens on Terekli-Mekteb once the bundled map is ready.
        waitUntil { shows(text(UiRes.string.yol_address_picker_map_hint)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // A finger drags the map 60 dp west, a frame at a time.
        val map = compose.onAllNodes(isRoot()).onFirst()
        map.performTouchInput { down(Offset(centerX + 30f, height * 0.55f)) }
        repeat(15) {
            map.performTouchInput { moveBy(Offset(-4f, 0f)) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        map.performTouchInput { up() }
        // When the map settles, the point under the pin is taken and its address looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { !shows(text(UiRes.string.yol_address_picker_map_hint)) && shows(text(UiRes.string.confirm)) }
        compose.onAllNodes(hasText(text(UiRes.string.confirm))).onFirst().performClick()
        waitUntil { shows(text(UiRes.string.yol_address_picker_search_destination)) }

        // The pickup is the point the drag brought under the pin: east of where the picker opened
        // (45.873196) by the finger's way less the touch slop (8-16 dp; a dp is 1/11650 degree at
        // zoom 13), named by the nearest street of the bundled places.
        val pickup = get<BookDraftStore>().draft.value.pickup!!
        assertEquals(44.164783, pickup.point!!.latitude, 1e-6)
        assertTrue(pickup.point!!.longitude - 45.873196 in 0.0037..0.0046)
        assertTrue(pickup.address, pickup.address.startsWith("Терекли-Мектеб, ул. "))
    }
}
