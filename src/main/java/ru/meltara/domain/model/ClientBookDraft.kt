/*
 * Holds the unsent booking form; defaults give an immediate taxi order with no stops, empty
 * receiver and package text, and size M.
 */
package ru.meltara.domain.model

data class ClientBookDraft(
    val mode: ClientBookMode = ClientBookMode.Taxi,
    val pickup: Stop? = null,
    val dropoff: Stop? = null,
    /** 0 — сейчас; иначе запланированное время (epoch ms) */
    val scheduledAtEpochMs: Long = 0L,
    val receiverName: String = "",
    val receiverPhone: String = "",
    val packageDescription: String = "",
    val packageSize: PackageSize = PackageSize.M,
    val packageComment: String = "",
)
