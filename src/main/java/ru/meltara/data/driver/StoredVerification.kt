/*
 * Serializable snapshot of a verification status, its reasons and compliance-lock flag.
 */
package ru.meltara.data.driver

import kotlinx.serialization.Serializable

@Serializable
internal data class StoredVerification(
    val status: String,
    val reasons: List<StoredReason> = emptyList(),
    val complianceLockActive: Boolean = false,
)
