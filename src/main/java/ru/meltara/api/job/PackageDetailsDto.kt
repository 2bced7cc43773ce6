/*
 * Immutable receiver and package data: text fields plus one PackageSizeDto value.
 */
package ru.meltara.api.job

data class PackageDetailsDto(
    val receiverName: String,
    val receiverPhone: String,
    val description: String,
    val size: PackageSizeDto,
    val comment: String,
)
