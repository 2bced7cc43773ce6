/*
 * Three ways to narrow order history: completed, canceled or every order.
 */
package ru.meltara.domain.model

enum class DriverOrderHistoryFilter {
    Completed,
    Canceled,
    All
}
