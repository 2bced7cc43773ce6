package ru.meltara.feature.home

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.HomePromo

/**
 * Загруженный контент главной.
 * [activeJobs] — активные заказы клиента, пусто — активных нет.
 * [promo] — промо-плашка, `null` — промо нет.
 */
internal data class HomeContent(val activeJobs: List<ClientJob> = emptyList(), val promo: HomePromo? = null)
