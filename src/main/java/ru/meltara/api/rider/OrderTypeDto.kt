/*
 * Enumerates four order kinds: Unspecified first, then Taxi, Package and Delivery.
 */
package ru.meltara.api.rider

enum class OrderTypeDto {
    Unspecified,
    Taxi,
    Package,
    Delivery,
}
