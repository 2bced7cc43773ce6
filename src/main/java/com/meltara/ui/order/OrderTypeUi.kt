/*
 * Enumerates the UI order types Taxi, Package, Delivery and Unknown.
 */
package com.meltara.ui.order

enum class OrderTypeUi {
    Taxi,
    Package,
    Delivery,
    Unknown,
}
