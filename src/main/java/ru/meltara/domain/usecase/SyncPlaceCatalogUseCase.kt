package ru.meltara.domain.usecase

import ru.meltara.domain.model.PlaceCatalogMeta
import ru.meltara.domain.repository.PlaceCatalogRepository

/**
 * Синхронизация справочника мест; возвращает метаданные каталога после синка.
 */
class SyncPlaceCatalogUseCase(private val repository: PlaceCatalogRepository) {
    /**
     * The repository's Result is returned unchanged; a failure carries no metadata.
     */
    suspend operator fun invoke(): Result<PlaceCatalogMeta> = repository.sync()
}
