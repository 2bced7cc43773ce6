/*
 * Marks an order as current, upcoming or unspecified.
 */
package ru.meltara.domain.model

enum class OrderAssignment {
    Current,
    Upcoming,
    Unspecified,
}
