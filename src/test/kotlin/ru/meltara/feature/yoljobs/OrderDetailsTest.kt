package ru.meltara.feature.yoljobs

import com.meltara.ui.UiRes
import com.meltara.ui.yol_job_waiting_hint
import com.meltara.ui.yol_order_driver_arriving_taxi
import org.junit.Test
import ru.meltara.feature.OrdersAppTest

class OrderDetailsTest : OrdersAppTest() {

    /** C18: the open order's details follow the driver who takes it: status, driver and car, as they come. */
    @Test
    fun detailsFollowTheDriverWhoTakesTheOrder() {
        openMain("+79281000018")
        val order = existingTaxiOrder()
        click("ул. Советская, 18")
        awaitText(text(UiRes.string.yol_job_waiting_hint))

        driverTakes(order, "+79990000018")
        awaitText(text(UiRes.string.yol_order_driver_arriving_taxi))
        awaitText("Арслан")
        awaitText("Vesta")
    }
}
