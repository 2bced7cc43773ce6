/*
 * Serializable health-check result; serving is true only when the server reported serving.
 */
package ru.meltara.api.health

import kotlinx.serialization.Serializable

@Serializable
data class HealthDto(
    val serving: Boolean,
)
