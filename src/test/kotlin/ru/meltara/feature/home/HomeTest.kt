package ru.meltara.feature.home

import com.meltara.ui.UiRes
import com.meltara.ui.more_notifications
import com.meltara.ui.yol_address_picker_search_origin
import com.meltara.ui.yol_home_active_empty
import com.meltara.ui.yol_home_taxi_title
import com.meltara.ui.yol_orders_details_title
import org.junit.Test
import ru.meltara.feature.OrdersAppTest

class HomeTest : OrdersAppTest() {

    /** C7: the tiles and the bell open their flows; an order made meanwhile shows up and opens. */
    @Test
    fun showsTheActiveOrderAndOpensTheFlows() {
        signIn("+79281000001")
        launch()
        awaitText(text(UiRes.string.yol_home_active_empty))

        click(text(UiRes.string.yol_home_taxi_title))
        awaitText(text(UiRes.string.yol_address_picker_search_origin))
        back()
        clickDescribed(text(UiRes.string.more_notifications))
        awaitText(text(UiRes.string.more_notifications))
        back()

        // The active-order stream brings the new order's card; its stops drop the shared settlement.
        existingTaxiOrder()
        click("ул. Советская, 18")
        awaitText(text(UiRes.string.yol_orders_details_title))
    }
}
