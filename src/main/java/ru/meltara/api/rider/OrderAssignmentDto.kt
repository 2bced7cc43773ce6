/*
 * Lists three assignment states, with Unspecified declared first, so its ordinal is zero.
 */
package ru.meltara.api.rider

enum class OrderAssignmentDto {
    Unspecified,
    Current,
    Upcoming,
}
