/*
 * Loads the active home promo, where a successful result may carry null.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.HomePromo

interface HomePromoRepository {
    suspend fun getActivePromo(): Result<HomePromo?>
}
