package ru.meltara.data.job

import kotlinx.serialization.Serializable

/** Сохранённая остановка задания. */
@Serializable
internal data class StoredStop(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address: String,
    val comment: String = "",
)
