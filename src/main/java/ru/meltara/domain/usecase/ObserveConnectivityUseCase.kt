/*
 * Relays the connectivity repository's status stream directly, so collectors see exactly what the
 * repository emits.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.ConnectivityStatus
import ru.meltara.domain.repository.ConnectivityRepository

class ObserveConnectivityUseCase(
    private val connectivity: ConnectivityRepository,
) {
    operator fun invoke(): Flow<ConnectivityStatus> = connectivity.observe()
}
