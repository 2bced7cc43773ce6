/*
 * Answers every promo request with a successful Result holding null, meaning there is no active
 * promo.
 */
package ru.meltara.data.repository

import ru.meltara.domain.model.HomePromo
import ru.meltara.domain.repository.HomePromoRepository

class EmptyHomePromoRepository : HomePromoRepository {
    override suspend fun getActivePromo(): Result<HomePromo?> = Result.success(null)
}
