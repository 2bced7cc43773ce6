package ru.meltara.api.driver

/**
 * A rejection reason with the field it applies to.
 */
public data class RejectionReasonDto(
    val field: String,
    val message: String,
)
