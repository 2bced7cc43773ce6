package ru.meltara.feature.book

import com.meltara.ui.UiRes
import com.meltara.ui.yol_home_taxi_title
import com.meltara.ui.yol_order_confirm
import com.meltara.ui.yol_order_date
import com.meltara.ui.yol_order_datetime_past
import com.meltara.ui.yol_order_time
import com.meltara.ui.yol_order_when_schedule
import com.meltara.ui.yol_orders_details_title
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.meltara.domain.usecase.ListClientJobsUseCase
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

    /**
     * C9: two hours ahead on the date the screen opens with (the date left as it is) makes a
     * scheduled order; from 22:00 on, noon of the next day is picked in the date dialog instead.
     */
    @Test
    fun scheduledRideTakesALaterTimeOnTheOpeningDate() {
        // Read before the screen opens, so its date is never a day behind this one.
        val now = LocalDateTime.now()
        signIn("+79281000009")
        launch()
        pickRoute(text(UiRes.string.yol_home_taxi_title))

        val at = if (now.hour < 22) now.toLocalDate().atTime(now.hour + 2, 0)
        else now.toLocalDate().plusDays(1).atTime(12, 0)
        click(text(UiRes.string.yol_order_when_schedule))
        if (at.toLocalDate() != now.toLocalDate()) {
            click(text(UiRes.string.yol_order_date))
            if (at.month != now.month) clickDescribed("Change to next month")
            click(at.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)))
            click("ОК")
        }
        click(text(UiRes.string.yol_order_time))
        clickDescribed("${at.hour} hours")
        click("ОК")
        allowNotifications()
        click(text(UiRes.string.yol_order_confirm))
        awaitText(text(UiRes.string.yol_orders_details_title))
        val job = call { get<ListClientJobsUseCase>()().getOrThrow() }.single()
        assertEquals(at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), job.scheduledAtEpochMs)
    }
}
