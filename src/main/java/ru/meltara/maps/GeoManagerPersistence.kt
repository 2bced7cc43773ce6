/*
 * Serializable epoch-millisecond install, update and check times plus the last error; every field
 * defaults to null when omitted.
 */
package ru.meltara.maps

import kotlinx.serialization.Serializable

@Serializable
data class GeoManagerPersistence(
    val installedAtEpochMs: Long? = null,
    val lastSuccessfulUpdateEpochMs: Long? = null,
    val lastUpdateAttemptEpochMs: Long? = null,
    val lastCheckEpochMs: Long? = null,
    val lastError: String? = null,
)
