package ru.meltara.feature.inbox

import com.meltara.ui.UiRes
import com.meltara.ui.more_notifications
import com.meltara.ui.yol_inbox_canceled_title
import com.meltara.ui.yol_orders_details_title
import kotlinx.coroutines.flow.first
import org.junit.Test
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.usecase.CancelClientJobUseCase
import ru.meltara.domain.usecase.ObserveClientInboxUnreadCountUseCase
import ru.meltara.feature.OrdersAppTest

class InboxTest : OrdersAppTest() {

    /** C20: an order's event comes into the inbox unread, is read once the bell opens it, and its tap opens the order. */
    @Test
    fun anOrderEventIsReadInTheInboxAndOpensTheOrder() {
        openMain("+79281000201")
        val order = existingTaxiOrder()
        // Cancelled once home shows it, as a user would: the active order's watch has brought it.
        awaitText("ул. Советская, 18")
        call { get<CancelClientJobUseCase>()(order.id, CancelReasonCode.ChangedMind).getOrThrow() }
        val unread = get<ObserveClientInboxUnreadCountUseCase>()
        call { unread().first { it > 0 } }

        clickDescribed(text(UiRes.string.more_notifications))
        click(text(UiRes.string.yol_inbox_canceled_title))
        call { unread().first { it == 0 } }
        awaitText(text(UiRes.string.yol_orders_details_title))
    }
}
