/*
 * Fixed distance thresholds in meters for matching places to nearby points.
 */
package ru.meltara.domain.model

object PlaceProximity {
    const val RoadOnMeters: Double = 18.0

    const val NearestRadiusMeters: Double = 18.0

    const val BuildingSnapMeters: Double = 10.0

    val streetContextRadiusMeters: Double get() = 320.0
}
