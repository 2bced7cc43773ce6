/*
 * Books a taxi through the whole UI: the route is picked by search, the server's distance and
 * price estimate appear on the confirm screen, and after confirming the order opens in its
 * requested status.
 */
package ru.meltara.feature.book

import com.meltara.ui.UiRes
import com.meltara.ui.orders_distance
import com.meltara.ui.orders_price
import com.meltara.ui.yol_home_taxi_title
import com.meltara.ui.yol_order_confirm
import com.meltara.ui.yol_orders_details_title
import com.meltara.ui.yol_status_requested
import org.junit.Test
import ru.meltara.feature.OrdersAppTest

class BookTaxiTest : OrdersAppTest() {

    /** C8: two points picked by search, the trip estimated by the server, the order opened. */
    @Test
    fun booksATaxiFromTwoPickedPoints() {
        signIn("+79281000002")
        launch()
        pickRoute(text(UiRes.string.yol_home_taxi_title))

        // Matched by label and separator only, so the rows are found without depending on the
        // computed distance and price.
        awaitText(text(UiRes.string.orders_distance) + " · ")
        awaitText(text(UiRes.string.orders_price) + " · ≈ ")
        allowNotifications()
        click(text(UiRes.string.yol_order_confirm))
        awaitText(text(UiRes.string.yol_orders_details_title))
        awaitText(text(UiRes.string.yol_status_requested))
    }
}
