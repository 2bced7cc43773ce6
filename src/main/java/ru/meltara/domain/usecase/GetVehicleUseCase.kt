/*
 * Returns what the vehicle repository's get yields, with its type inferred from that call.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.VehicleRepository

class GetVehicleUseCase(private val repository: VehicleRepository) {
    suspend operator fun invoke() = repository.get()
}
