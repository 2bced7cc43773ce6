/*
 * Supplies the update check result for the installed version, which may be null.
 */
package ru.meltara.maps

/** Абстракция транспорта обновлений. */
interface GeoDatasetUpdateSource {
  suspend fun check(installedVersion: String?): GeoUpdateCheckResult
}
