/*
 * Groups four distinct string keys as compile-time constants, so callers share one spelling
 * instead of repeating the literals.
 */
package ru.meltara.database.entity

object OfflineCacheMetaKeys {
    const val DRIVER_CURRENT_PRESENT = "driver_current_present"
    const val DRIVER_UPCOMING_PRESENT = "driver_upcoming_present"
    const val DRIVER_HISTORY_COMPLETED_PRESENT = "driver_history_completed_present"
    const val DRIVER_HISTORY_CANCELED_PRESENT = "driver_history_canceled_present"
}
