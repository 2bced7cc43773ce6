/*
 * Enumerates two app identifiers, Yol and Yoldas, as fixed constants.
 */
package ru.meltara.domain.model

enum class PushAppId {
    Yol,
    Yoldas
}
