/*
 * Immutable display data for one inbox entry, already reduced to strings, resources and flags.
 */
package ru.meltara.feature.inbox

import com.meltara.ui.order.OrderTypeUi
import org.jetbrains.compose.resources.StringResource

/**
 * jobId and openAction are nullable, so an entry may have no job and nothing to open.
 */
data class InboxItemUi(
    val id: String,
    val jobId: String?,
    val orderType: OrderTypeUi,
    val pickup: String,
    val destination: String,
    val price: String,
    val statusTitle: StringResource,
    val createdAtEpochMs: Long,
    val read: Boolean,
    val openAction: InboxOpenAction?,
)
