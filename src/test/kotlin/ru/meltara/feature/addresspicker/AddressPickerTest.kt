/*
 * Checks both address pickers on the orders test setup. The pickup is set by panning the map and
 * given a comment for the driver. The destination is taken from the saved addresses list. Both
 * must then reach the order confirm screen.
 */
package ru.meltara.feature.addresspicker

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.meltara.ui.UiRes
import com.meltara.ui.confirm
import com.meltara.ui.yol_address_picker_geotag
import com.meltara.ui.yol_address_picker_map_hint
import com.meltara.ui.yol_address_picker_search_destination
import com.meltara.ui.yol_address_picker_show_saved_addresses
import com.meltara.ui.yol_addresses_comment_for_driver
import com.meltara.ui.yol_home_taxi_title
import com.meltara.ui.yol_order_confirm_title
import org.junit.Test
import ru.meltara.feature.OrdersAppTest

class AddressPickerTest : OrdersAppTest() {

    /** C12: a point set by panning the map with a comment, then a saved address, reach confirm. */
    @Test
    fun pickerConfirmsAMapPointAndASavedAddress() {
        signIn("+79281000005")
        // Created before launch, so the picker's saved list already contains it.
        existingAddress("Работа", "ул. Школьная", "7")
        launch()
        click(text(UiRes.string.yol_home_taxi_title))

        // The pan settles the camera, and the point under the pin becomes the pickup.
        val geotag = text(UiRes.string.yol_address_picker_geotag)
        settleUntil { shows(text(UiRes.string.yol_address_picker_map_hint)) }
        compose.onRoot().performTouchInput {
            // A 300 px leftward swipe across the middle of the root, taking 400 ms.
            swipe(Offset(centerX + 150f, height * 0.5f), Offset(centerX - 150f, height * 0.5f), 400)
        }
        settleUntil { shows(geotag) }
        type(text(UiRes.string.yol_addresses_comment_for_driver), "У синих ворот")
        click(text(UiRes.string.confirm))

        awaitText(text(UiRes.string.yol_address_picker_search_destination))
        click(text(UiRes.string.yol_address_picker_show_saved_addresses))
        click("Работа")
        click(text(UiRes.string.confirm))

        awaitText(text(UiRes.string.yol_order_confirm_title))
        // The confirm screen carries the pickup's driver comment and the saved destination written
        // as street, then house.
        awaitText("У синих ворот")
        awaitText("ул. Школьная, 7")
    }
}
