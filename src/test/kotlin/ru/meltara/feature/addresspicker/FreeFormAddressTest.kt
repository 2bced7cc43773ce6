package ru.meltara.feature.addresspicker

import com.meltara.ui.UiRes
import com.meltara.ui.confirm
import com.meltara.ui.yol_address_picker_freeform_title
import com.meltara.ui.yol_address_picker_needs_map_point
import com.meltara.ui.yol_address_picker_search_origin
import com.meltara.ui.yol_address_picker_use_manual_address
import com.meltara.ui.yol_addresses_comment_for_driver
import com.meltara.ui.yol_home_taxi_title
import org.junit.Test
import ru.meltara.feature.OrdersAppTest

class FreeFormAddressTest : OrdersAppTest() {

    /** C13: an address the search can't find is typed by hand and comes back to the picker. */
    @Test
    fun freeFormAddressComesBackToThePicker() {
        signIn("+79281000006")
        launch()
        click(text(UiRes.string.yol_home_taxi_title))
        type(text(UiRes.string.yol_address_picker_search_origin), "Заречная 3")
        click(text(UiRes.string.yol_address_picker_use_manual_address))

        awaitText(text(UiRes.string.yol_address_picker_freeform_title))
        awaitText("Заречная 3")
        type(text(UiRes.string.yol_addresses_comment_for_driver), "Дом с аркой")
        click(text(UiRes.string.confirm))

        // Back in the pickup picker with the typed address, which still needs a point on the map.
        awaitText("Терекли-Мектеб, Заречная 3")
        awaitText(text(UiRes.string.yol_address_picker_needs_map_point))
    }
}
