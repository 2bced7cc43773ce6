package ru.meltara.maps

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Уже активный набор карты на клиенте.
 */
@Serializable
data class ActiveDatasetPointer(
    @SerialName("dataset_id") val datasetId: String,
    @SerialName("dataset_version") val datasetVersion: String,
    @SerialName("schema_version") val schemaVersion: Int = 1,
)
