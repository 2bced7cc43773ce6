package ru.meltara.feature.yoljobs

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.meltara.ui.UiRes
import com.meltara.ui.yol_nav_orders
import com.meltara.ui.yol_orders_empty
import com.meltara.ui.yol_orders_filter_active
import com.meltara.ui.yol_orders_filter_all
import com.meltara.ui.yol_orders_filter_package
import com.meltara.ui.yol_orders_filter_taxi
import org.junit.Test
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.PackageDetails
import ru.meltara.domain.model.PackageSize
import ru.meltara.domain.model.Stop
import ru.meltara.domain.usecase.CancelClientJobUseCase
import ru.meltara.domain.usecase.CreatePackageJobUseCase
import ru.meltara.feature.OrdersAppTest

class OrdersListTest : OrdersAppTest() {

    /** Taps the segment labelled exactly [label] that is on screen (an order's badge may read the same). */
    private fun filter(label: String) {
        val nodes = compose.onAllNodes(hasText(label), useUnmergedTree = true)
        // The track on top; its measuring copy sits packed to the left, the tappable labels spread out.
        val shown = nodes.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.width > 0f }
        val top = shown.minOf { it.value.boundsInRoot.top }
        nodes[shown.filter { it.value.boundsInRoot.top == top }.maxBy { it.value.boundsInRoot.left }.index].performClick()
    }

    /** Waits until the list shows [shown] and not [hidden]. */
    private fun listShows(shown: String, hidden: String) = compose.waitUntil(15_000) { shows(shown) && !shows(hidden) }

    /** C17: a customer with no orders is told so once the server has answered. */
    @Test
    fun aCustomerWithNoOrdersSeesTheEmptyState() {
        openMain("+79281000117")
        click(text(UiRes.string.yol_nav_orders))
        awaitText(text(UiRes.string.yol_orders_empty))
    }

    /** C17: a past package order and an active taxi one, sorted out by each filter; a row opens the order. */
    @Test
    fun filtersSortTheOrdersAndARowOpensIt() {
        openMain("+79281000017")
        val parcel = call {
            get<CreatePackageJobUseCase>()(
                Stop(GeoPoint(44.161857, 45.87199), LENINA_5),
                Stop(GeoPoint(44.1802, 45.9011), "Терекли-Мектеб, ул. Мира, 5"),
                PackageDetails("Мурат", "+79281234567", "Документы", PackageSize.S, ""),
                idempotencyKey = "list-test-${System.nanoTime()}",
            ).getOrThrow()
        }
        existingTaxiOrder()
        call { get<CancelClientJobUseCase>()(parcel.id, CancelReasonCode.ChangedMind).getOrThrow() }

        click(text(UiRes.string.yol_nav_orders))
        compose.waitUntil(15_000) { shows("ул. Мира, 5") && shows("ул. Советская, 18") }
        filter(text(UiRes.string.yol_orders_filter_taxi))
        listShows("ул. Советская, 18", "ул. Мира, 5")
        filter(text(UiRes.string.yol_orders_filter_package))
        listShows("ул. Мира, 5", "ул. Советская, 18")
        filter(text(UiRes.string.yol_orders_filter_active))
        listShows("ул. Советская, 18", "ул. Мира, 5")
        filter(text(UiRes.string.yol_orders_filter_all))
        awaitText("ул. Мира, 5")

        click("ул. Мира, 5")
        // Only the details show the package's description.
        awaitText("Документы")
    }
}
