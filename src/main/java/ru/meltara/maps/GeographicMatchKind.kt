/*
 * Enum of six match kinds; declaration order fixes each ordinal.
 */
package ru.meltara.maps

enum class GeographicMatchKind {
    Exact,
    ExactAddress,
    Prefix,
    Token,
    Alias,
    Category,
}
