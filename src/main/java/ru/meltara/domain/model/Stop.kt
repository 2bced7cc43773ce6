package ru.meltara.domain.model

/**
 * point may be null; "Main 5" with comment "gate" displays as "Main 5 · gate".
 */
data class Stop(
    val point: GeoPoint?,
    val address: String,
    val comment: String = "",
    val placeId: String? = null,
) {
    // Адрес и комментарий через разделитель; пустые части пропускаются.
    fun displayLine(separator: String = " · "): String =
        listOf(address, comment.trim())
            .filter { it.isNotBlank() }
            .joinToString(separator)
}
