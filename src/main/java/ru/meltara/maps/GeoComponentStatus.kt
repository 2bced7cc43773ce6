/*
 * Lists the statuses reported for a dataset component in GeoComponentState.
 */
package ru.meltara.maps

enum class GeoComponentStatus {
    Ready,
    Missing,
    Corrupted,
    NotInstalled,
    Installing,
}
