/*
 * Fetches the active home promo; a successful Result may still hold null, which callers must
 * handle.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.HomePromo
import ru.meltara.domain.repository.HomePromoRepository

class GetHomePromoUseCase(private val repository: HomePromoRepository) {
    suspend operator fun invoke(): Result<HomePromo?> = repository.getActivePromo()
}
