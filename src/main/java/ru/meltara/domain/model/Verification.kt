/*
 * Holds a verification status, rejection reasons (empty by default) and a compliance lock flag
 * (off by default).
 */
package ru.meltara.domain.model

data class Verification(
    val status: VerificationStatus,
    val reasons: List<RejectionReason> = emptyList(),
    val complianceLockActive: Boolean = false,
)
