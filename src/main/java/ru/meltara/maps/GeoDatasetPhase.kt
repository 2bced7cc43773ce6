/*
 * Lists the states a geographic dataset can report, including failure and corruption.
 */
package ru.meltara.maps

enum class GeoDatasetPhase {
    NotInstalled,
    Installing,
    Installed,
    Updating,
    Validating,
    Ready,
    Failed,
    Corrupted
}
