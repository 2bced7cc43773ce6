package ru.meltara.data.driver

import kotlinx.serialization.Serializable

/** On-disk shape of one rejection reason inside [StoredVerification]. */
@Serializable
internal data class StoredReason(
    val field: String,
    val message: String,
)
