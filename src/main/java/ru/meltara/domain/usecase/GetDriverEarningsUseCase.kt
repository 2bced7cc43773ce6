/*
 * Fetches driver earnings by forwarding to the orders repository and returning its Result
 * unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.DriverEarnings
import ru.meltara.domain.repository.DriverOrdersRepository

class GetDriverEarningsUseCase(
    private val repository: DriverOrdersRepository,
) {
    suspend operator fun invoke(): Result<DriverEarnings> = repository.getEarnings()
}
