/*
 * Enumerates job kinds, with Unknown as a catch-all value.
 */
package ru.meltara.domain.model

enum class ClientJobType {
    Taxi,
    Package,
    Unknown,
}
