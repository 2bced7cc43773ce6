/*
 * Enumerates three service kinds: Taxi, Package and Delivery.
 */
package com.meltara.ui.components.card

enum class ServiceType {
    Taxi, Package, Delivery
}
