package ru.meltara.domain.routing

/**
 * One manoeuvre; startIndex and endIndex point into the decoded route geometry.
 */
data class NavigationStep(
    val instruction: String,
    val distanceMeters: Long,
    val durationSeconds: Long,
    val startIndex: Int,
    val endIndex: Int,
    val maneuverType: String,
)
