package ru.meltara.feature.yoljobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import com.meltara.ui.UiRes
import com.meltara.ui.yol_cancel_reason_eta_too_long
import com.meltara.ui.yol_cancel_reason_other
import com.meltara.ui.yol_cancel_reason_other_hint
import com.meltara.ui.yol_job_more_actions
import com.meltara.ui.yol_job_order_again
import com.meltara.ui.yol_job_research_hint
import com.meltara.ui.yol_order_cancel
import com.meltara.ui.yol_reject_driver
import com.meltara.ui.yol_reject_driver_confirm_action
import com.meltara.ui.yol_reject_driver_confirm_title
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import ru.meltara.feature.OrdersAppTest

/** Native graphics: the actions sheet and the dialog draw shadows, which need real bitmaps. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderReasonTest : OrdersAppTest() {

    /**
     * The details' more-actions button; its description keeps the padding its resource has. Tapped
     * through its action: the notice of the step before may still lie over the top bar.
     */
    private fun moreActions() {
        val button = hasContentDescription(text(UiRes.string.yol_job_more_actions), substring = true)
        compose.waitUntil(15_000) { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(button).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** C19: the driver is rejected with a reason and the order is searched for again; then it is cancelled, "other" with a note. */
    @Test
    fun rejectsTheDriverThenCancelsWithANote() {
        openMain("+79281000019")
        val order = existingTaxiOrder()
        driverTakes(order, "+79990000019")
        click("ул. Советская, 18")
        awaitText("Арслан")

        moreActions()
        click(text(UiRes.string.yol_reject_driver))
        awaitText(text(UiRes.string.yol_reject_driver_confirm_title))
        click(text(UiRes.string.yol_reject_driver_confirm_action))
        click(text(UiRes.string.yol_cancel_reason_eta_too_long))
        click(text(UiRes.string.yol_reject_driver_confirm_action))
        awaitText(text(UiRes.string.yol_job_research_hint))

        moreActions()
        click(text(UiRes.string.yol_order_cancel))
        click(text(UiRes.string.yol_cancel_reason_other))
        type(text(UiRes.string.yol_cancel_reason_other_hint), "Уехал на автобусе")
        click(text(UiRes.string.yol_order_cancel))
        awaitText(text(UiRes.string.yol_job_order_again))
        assertEquals("Уехал на автобусе", server.store.read { server.store.jobs.getValue(order.id).cancelReason })
    }
}
