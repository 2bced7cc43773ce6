/*
 * Serializable package record; the receiver name, phone, description, size and comment are all
 * stored as plain strings.
 */
package ru.meltara.data.job

import kotlinx.serialization.Serializable

@Serializable
internal data class StoredPackageDetails(
    val receiverName: String,
    val receiverPhone: String,
    val description: String,
    val size: String,
    val comment: String,
)
