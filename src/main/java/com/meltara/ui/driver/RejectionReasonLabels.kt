/*
 * Resolves which string resource labels a driver-verification rejection field.
 */
package com.meltara.ui.driver

import com.meltara.ui.UiRes
import com.meltara.ui.driver_verification_reject_documents
import com.meltara.ui.driver_verification_reject_generic
import com.meltara.ui.driver_verification_reject_profile
import com.meltara.ui.driver_verification_reject_vehicle
import org.jetbrains.compose.resources.StringResource

/** Maps a rejection field name to its label string resource. */
object RejectionReasonLabels {
    /**
     * Matching ignores case through locale-independent lowercase(); "docs" is an alias of
     * "documents", and any other value, including an empty string, falls back to the generic
     * label.
     */
    fun labelFor(field: String): StringResource =
        when (field.lowercase()) {
            "profile" -> UiRes.string.driver_verification_reject_profile
            "vehicle" -> UiRes.string.driver_verification_reject_vehicle
            "documents", "docs" -> UiRes.string.driver_verification_reject_documents
            else -> UiRes.string.driver_verification_reject_generic
        }
}
