/*
 * Enumerates five UI status levels for orders, from Neutral to Error.
 */
package com.meltara.ui.order

enum class OrderStatusUi {
    Neutral,
    Info,
    Success,
    Warning,
    Error,
}
