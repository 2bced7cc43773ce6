/*
 * Reads the current location access state synchronously; unlike the other use cases here, invoke
 * does not suspend.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.LocationAccessState
import ru.meltara.domain.repository.LocationRepository

class GetLocationAccessStateUseCase(
    private val location: LocationRepository,
) {
    operator fun invoke(): LocationAccessState = location.accessState()
}
