package ru.meltara.api.geo_dataset

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Геодатасет: метаданные текущей версии и скачивание его файлов
 * потоком байтовых фрагментов.
 */
interface GeoDatasetApi {
    /**
     * Метаданные текущей версии датасета для [territory], обёрнутые в [Result].
     */
    suspend fun getCurrentDataset(territory: String = "nogai"): Result<GeoDatasetMetaDto>

    /** Поток байтовых фрагментов файла [relativePath] датасета [datasetVersion]. */
    fun downloadDatasetFile(datasetVersion: String, relativePath: String): Flow<GeoDatasetFileChunkDto>

    /**
     * Дельта между версиями. По умолчанию `GetPlacesPatch` недоступен: при сборе
     * поток завершается [IllegalStateException].
     */
    fun downloadPlacesPatch(
        fromVersion: String,
        toVersion: String,
        territory: String = "nogai",
    ): Flow<GeoDatasetFileChunkDto> = flow { error("GetPlacesPatch not available") }
}
