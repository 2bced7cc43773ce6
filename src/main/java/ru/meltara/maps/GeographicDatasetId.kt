/*
 * Wraps a dataset id string, which construction rejects when it is blank or holds anything besides
 * letters, digits, '-' and '_'.
 */
package ru.meltara.maps

/**
 * Стабильный идентификатор датасета.
 */
@JvmInline
value class GeographicDatasetId(val value: String) {
    init {
        require(value.isNotBlank()) { "dataset id must not be blank" }
        // isLetterOrDigit also accepts non-Latin Unicode letters and digits.
        require(value.all { it.isLetterOrDigit() || it == '-' || it == '_' }) {
            "dataset id must be [A-Za-z0-9_-]+"
        }
    }

    companion object {
        val Nogai = GeographicDatasetId("nogai")
    }
}
