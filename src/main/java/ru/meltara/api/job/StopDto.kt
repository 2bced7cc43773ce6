/*
 * Immutable stop whose coordinates may be null while the address stays required; comment and
 * placeId default to empty strings.
 */
package ru.meltara.api.job

data class StopDto(
    val latitude: Double?,
    val longitude: Double?,
    val address: String,
    val comment: String = "",
    val placeId: String = "",
)
