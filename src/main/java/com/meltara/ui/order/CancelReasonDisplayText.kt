/*
 * Picks the text shown for a cancel reason: non-blank free text when the id equals otherReasonId
 * (also when both are null), otherwise the localized label for a non-null id, otherwise non-blank
 * free text or null.
 */
@file:JvmName("ClientJobPresentationKt")

package com.meltara.ui.order

import androidx.compose.runtime.Composable
import com.meltara.ui.cancel.CancelReasonLabels
import org.jetbrains.compose.resources.stringResource

@Composable
fun cancelReasonDisplayText(
    reasonId: String?,
    reasonText: String,
    otherReasonId: String? = "Other",
): String? {
    if (reasonId == otherReasonId && reasonText.isNotBlank()) return reasonText
    if (reasonId != null) return stringResource(CancelReasonLabels.labelFor(reasonId))
    return reasonText.takeIf { it.isNotBlank() }
}
