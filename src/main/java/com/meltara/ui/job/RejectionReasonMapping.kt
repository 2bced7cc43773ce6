/*
 * Maps a rejection reason to its label resource by passing its field to
 * RejectionReasonLabels.labelFor.
 */
package com.meltara.ui.job

import com.meltara.ui.driver.RejectionReasonLabels
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.RejectionReason

fun RejectionReason.labelRes(): StringResource = RejectionReasonLabels.labelFor(field)
