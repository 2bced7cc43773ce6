/*
 * Verification status; reasons default to empty, compliance lock to false.
 */
package ru.meltara.api.driver

data class VerificationDto(
    val status: String,
    val reasons: List<RejectionReasonDto> = emptyList(),
    val complianceLockActive: Boolean = false,
)
