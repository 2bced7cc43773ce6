package ru.meltara.feature.book

import com.meltara.ui.UiRes
import com.meltara.ui.yol_home_taxi_title
import com.meltara.ui.yol_order_confirm
import com.meltara.ui.yol_order_datetime_past
import com.meltara.ui.yol_order_time
import com.meltara.ui.yol_order_when_schedule
import org.junit.Test
import ru.meltara.feature.OrdersAppTest

class ScheduleRideTest : OrdersAppTest() {

    /** C9: a ride scheduled for today at 00:00 is refused on confirm with the past-time error. */
    @Test
    fun scheduledRideRejectsAPastTime() {
        signIn("+79281000003")
        launch()
        pickRoute(text(UiRes.string.yol_home_taxi_title))

        // The date is today's already; the time comes from the dial: hour 0, minute 0.
        click(text(UiRes.string.yol_order_when_schedule))
        click(text(UiRes.string.yol_order_time))
        clickDescribed("0 hours")
        click("ОК")
        allowNotifications()
        click(text(UiRes.string.yol_order_confirm))
        awaitText(text(UiRes.string.yol_order_datetime_past))
    }
}
