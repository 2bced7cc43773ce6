/*
 * Holds one Boolean flag, ok, as a plain data class.
 */
package ru.meltara.api.rider

data class LocationAckDto(
    val ok: Boolean,
)
