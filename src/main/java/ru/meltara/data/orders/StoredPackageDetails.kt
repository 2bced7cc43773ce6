/*
 * Serializable record of a package's receiver name and phone, description, size and comment, all
 * kept as plain strings.
 */
package ru.meltara.data.orders

import kotlinx.serialization.Serializable

@Serializable
data class StoredPackageDetails(
    val receiverName: String,
    val receiverPhone: String,
    val description: String,
    val size: String,
    val comment: String,
)
