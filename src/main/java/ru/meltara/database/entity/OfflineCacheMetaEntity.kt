package ru.meltara.database.entity

/**
 * One row of offline_cache_meta: a value under its key (see OfflineCacheMetaKeys).
 */
data class OfflineCacheMetaEntity(
    val key: String,
    val value: String,
)
