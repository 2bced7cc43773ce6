/*
 * Holds a constant settlement name that serves as the location default.
 */
package ru.meltara.domain.model

object LocationDefaults {
    const val DefaultSettlement = "Терекли-Мектеб"
}
