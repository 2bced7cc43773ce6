/*
 * Recipient contact, contents description, size and a free-text comment for a package.
 */
package ru.meltara.domain.model

data class PackageDetails(
    val receiverName: String,
    val receiverPhone: String,
    val description: String,
    val size: PackageSize,
    val comment: String,
)
