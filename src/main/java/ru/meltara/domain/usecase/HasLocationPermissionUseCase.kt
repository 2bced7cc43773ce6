/*
 * invoke and canRequest each forward one permission query to the location repository, and the
 * result is not cached.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.LocationRepository

class HasLocationPermissionUseCase(private val location: LocationRepository) {
    operator fun invoke(): Boolean = location.hasPermission()
    fun canRequest(): Boolean = location.canRequestPermission()
}
