/*
 * Pairs a rejected field's identifier with the message explaining its rejection.
 */
package ru.meltara.domain.model

data class RejectionReason(
    val field: String,
    val message: String
)
