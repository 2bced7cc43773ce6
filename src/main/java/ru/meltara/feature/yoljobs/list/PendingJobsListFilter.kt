package ru.meltara.feature.yoljobs.list

import ru.meltara.domain.model.ClientJobListFilter

/** Временное хранилище выбранного фильтра заказов до однократного чтения. */
object PendingJobsListFilter {
    private var pending: ClientJobListFilter? = null

    fun put(filter: ClientJobListFilter) {
        pending = filter
    }

    /** Читает фильтр и сбрасывает хранилище. */
    fun consume(): ClientJobListFilter? {
        val f = pending
        // Cleared after reading, so a second consume returns null until put is called again.
        pending = null
        return f
    }
}
