/*
 * JSON shape of a draft stop; only address must be present to decode.
 */
package ru.meltara.data.job

import kotlinx.serialization.Serializable

@Serializable
internal data class DraftStopJson(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address: String,
    val comment: String = "",
)
