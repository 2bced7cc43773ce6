/*
 * Turns a cancellation reason ID string into a localized Compose Multiplatform string resource
 * from the generated UiRes bundle. A single lookup does an exact match on the ID, so callers can
 * pass raw IDs straight through and resolve the returned resource in the UI.
 */
package com.meltara.ui.cancel

import com.meltara.ui.UiRes
import com.meltara.ui.yol_cancel_reason_arrival_unsuitable
import com.meltara.ui.yol_cancel_reason_cannot_complete
import com.meltara.ui.yol_cancel_reason_cannot_contact
import com.meltara.ui.yol_cancel_reason_changed_mind
import com.meltara.ui.yol_cancel_reason_customer_no_show
import com.meltara.ui.yol_cancel_reason_eta_too_long
import com.meltara.ui.yol_cancel_reason_found_other_executor
import com.meltara.ui.yol_cancel_reason_found_other_option
import com.meltara.ui.yol_cancel_reason_no_longer_needed
import com.meltara.ui.yol_cancel_reason_ordering_mistake
import com.meltara.ui.yol_cancel_reason_other
import com.meltara.ui.yol_cancel_reason_recipient_no_show
import com.meltara.ui.yol_cancel_reason_sender_no_show
import com.meltara.ui.yol_cancel_reason_too_busy
import com.meltara.ui.yol_cancel_reason_vehicle_problem
import com.meltara.ui.yol_cancel_reason_worker_canceled_scheduled
import com.meltara.ui.yol_cancel_reason_wrong_address
import org.jetbrains.compose.resources.StringResource

/**
 * Maps cancellation reason IDs to user-facing labels.
 */
object CancelReasonLabels {
    /**
     * Returns a resource handle rather than text, so the caller still has to resolve it, for
     * example with stringResource inside a composable. Matching is exact and case-sensitive:
     * "etaTooLong" or "EtaTooLong " with a trailing space does not match and gets the fallback
     * label.
     */
    fun labelFor(reasonId: String): StringResource {
        // Sixteen known IDs each map to their own label. Any other input, including an empty
        // string or an unrecognized ID, falls to the else branch and gets the generic "other"
        // label, so this lookup never throws and never returns null.
        return when (reasonId) {
            "EtaTooLong" -> UiRes.string.yol_cancel_reason_eta_too_long
            "CannotContactCustomer" -> UiRes.string.yol_cancel_reason_cannot_contact
            "CannotComplete" -> UiRes.string.yol_cancel_reason_cannot_complete
            "NoLongerNeeded" -> UiRes.string.yol_cancel_reason_no_longer_needed
            "ChangedMind" -> UiRes.string.yol_cancel_reason_changed_mind
            "TooBusy" -> UiRes.string.yol_cancel_reason_too_busy
            "WorkerCanceledScheduled" -> UiRes.string.yol_cancel_reason_worker_canceled_scheduled
            "FoundOtherExecutor" -> UiRes.string.yol_cancel_reason_found_other_executor
            "OrderingMistake" -> UiRes.string.yol_cancel_reason_ordering_mistake
            "CustomerNoShow" -> UiRes.string.yol_cancel_reason_customer_no_show
            "SenderNoShow" -> UiRes.string.yol_cancel_reason_sender_no_show
            "RecipientNoShow" -> UiRes.string.yol_cancel_reason_recipient_no_show
            "FoundOtherOption" -> UiRes.string.yol_cancel_reason_found_other_option
            "ArrivalTimeUnsuitable" -> UiRes.string.yol_cancel_reason_arrival_unsuitable
            "WrongAddress" -> UiRes.string.yol_cancel_reason_wrong_address
            "VehicleProblem" -> UiRes.string.yol_cancel_reason_vehicle_problem
            else -> UiRes.string.yol_cancel_reason_other
        }
    }
}
