/*
 * Books a package delivery through its two extra steps, receiver and then package details, which
 * are kept in the booking draft. It checks that the confirm screen shows those values and that the
 * created order's details show them after confirming.
 */
package ru.meltara.feature.book

import com.meltara.ui.UiRes
import com.meltara.ui.continue_action
import com.meltara.ui.yol_home_package_title
import com.meltara.ui.yol_order_confirm
import com.meltara.ui.yol_order_package_comment
import com.meltara.ui.yol_order_package_description
import com.meltara.ui.yol_order_package_size_l
import com.meltara.ui.yol_order_receiver_name
import com.meltara.ui.yol_order_receiver_phone
import com.meltara.ui.yol_orders_details_title
import org.junit.Test
import ru.meltara.feature.OrdersAppTest

class SendPackageTest : OrdersAppTest() {

    /** C10, C11: receiver, package info and confirm; the order's details show the package. */
    @Test
    fun packageOrderGoesThroughReceiverInfoAndConfirm() {
        signIn("+79281000004")
        launch()
        pickRoute(text(UiRes.string.yol_home_package_title))

        type(text(UiRes.string.yol_order_receiver_name), "Мурат")
        // Typed as ten digits without a country code.
        type(text(UiRes.string.yol_order_receiver_phone), "9281234567")
        click(text(UiRes.string.continue_action))

        type(text(UiRes.string.yol_order_package_description), "Документы")
        // The size is chosen by tapping its label, the same text the confirm screen later shows.
        click(text(UiRes.string.yol_order_package_size_l))
        type(text(UiRes.string.yol_order_package_comment), "Позвонить заранее")
        click(text(UiRes.string.continue_action))

        // The confirm screen shows what the two steps stored in the draft.
        awaitText("Мурат")
        awaitText(text(UiRes.string.yol_order_package_size_l))
        allowNotifications()
        click(text(UiRes.string.yol_order_confirm))
        awaitText(text(UiRes.string.yol_orders_details_title))
        // Read from the created order's details, so the description and comment reached the order
        // and not only the draft.
        awaitText("Документы")
        awaitText("Позвонить заранее")
    }
}
