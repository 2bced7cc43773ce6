/*
 * Kinds of order an offer can carry, plus Unspecified.
 */
package ru.meltara.domain.model

enum class OrderType {
    Taxi,
    Package,
    Delivery,
    Unspecified,
}
