/*
 * Reads the device's current location from the location repository, wrapped in that repository's
 * Result.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.repository.LocationRepository

class GetCurrentDeviceLocationUseCase(
    private val location: LocationRepository,
) {
    suspend operator fun invoke(): Result<GeoPoint> = location.current()
}
