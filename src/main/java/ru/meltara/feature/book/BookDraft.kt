/*
 * Read-only record of a booking in progress, with fields for both taxi and package bookings.
 */
package ru.meltara.feature.book

import ru.meltara.domain.model.PackageSize
import ru.meltara.domain.model.Stop

/**
 * The defaults form the empty draft: Taxi mode, no stops, time 0, blank texts and size M.
 */
data class BookDraft(
    val mode: BookMode = BookMode.Taxi,
    val pickup: Stop? = null,
    val dropoff: Stop? = null,
    val scheduledAtEpochMs: Long = 0,
    val receiverName: String = "",
    val receiverPhone: String = "",
    val packageDescription: String = "",
    val packageSize: PackageSize = PackageSize.M,
    val packageComment: String = "",
)
