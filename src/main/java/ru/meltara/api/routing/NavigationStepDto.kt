/*
 * Immutable value holding a step's instruction, distance, duration, index range and maneuver type.
 */
package ru.meltara.api.routing

data class NavigationStepDto(
    val instruction: String,
    val distanceMeters: Long,
    val durationSeconds: Long,
    val startIndex: Int,
    val endIndex: Int,
    val maneuverType: String,
)
