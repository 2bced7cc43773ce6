/*
 * Requests location permission through the repository and returns its Boolean answer.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.LocationRepository

class RequestLocationPermissionUseCase(
    private val location: LocationRepository,
) {
    suspend operator fun invoke(): Boolean =
        location.requestPermission()
}
