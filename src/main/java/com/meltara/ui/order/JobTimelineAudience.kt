/*
 * Two-value timeline audience enum: Customer and Driver.
 */
package com.meltara.ui.order

enum class JobTimelineAudience {
    Customer,
    Driver,
}
