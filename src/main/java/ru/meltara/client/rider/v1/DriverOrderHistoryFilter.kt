/*
 * Maps the wire numbers of a driver order history filter to Kotlin values and back. The four known
 * numbers, 0 to 3, each map to a data object that carries its number. The companion resolves a
 * number to one of these objects. Any other number becomes Unrecognized or null, depending on
 * which lookup is called.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

/**
 * Filter for driver order history.
 *
 *  - `UNSPECIFIED`: no explicit filter.
 *  - `COMPLETED`: completed orders.
 *  - `CANCELED`: canceled orders.
 *  - `ALL`: all orders.
 */
sealed interface DriverOrderHistoryFilter : Enum {
  data object DriverOrderHistoryFilterUnspecified : DriverOrderHistoryFilter {
    override val number: Int = 0
  }

  data object DriverOrderHistoryFilterCompleted : DriverOrderHistoryFilter {
    override val number: Int = 1
  }

  data object DriverOrderHistoryFilterCanceled : DriverOrderHistoryFilter {
    override val number: Int = 2
  }

  data object DriverOrderHistoryFilterAll : DriverOrderHistoryFilter {
    override val number: Int = 3
  }

  /**
   * Keeps unknown numbers so they round-trip unchanged; for example, 7 becomes Unrecognized(7)
   * with number 7.
   */
  data class Unrecognized(override val number: Int) : DriverOrderHistoryFilter

  companion object : EnumCompanion<DriverOrderHistoryFilter> {
    override fun getEnumForNumber(num: Int): DriverOrderHistoryFilter = when(num) {
      0 -> DriverOrderHistoryFilterUnspecified
      1 -> DriverOrderHistoryFilterCompleted
      2 -> DriverOrderHistoryFilterCanceled
      3 -> DriverOrderHistoryFilterAll
      else -> Unrecognized(num)
    }

    /**
     * Matches getEnumForNumber for 0 to 3, but returns null instead of Unrecognized for any other
     * number.
     */
    override fun getEnumForNumberOrNull(num: Int): DriverOrderHistoryFilter? = when(num) {
      0 -> DriverOrderHistoryFilterUnspecified
      1 -> DriverOrderHistoryFilterCompleted
      2 -> DriverOrderHistoryFilterCanceled
      3 -> DriverOrderHistoryFilterAll
      else -> null
    }
  }
}
