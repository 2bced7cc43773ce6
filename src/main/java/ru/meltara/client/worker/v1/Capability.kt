/*
 * Maps the integer wire value of a capability to one of three named singletons. The companion
 * offers two lookups: one returns null for other numbers, and one wraps them in Unrecognized so
 * the raw number is kept.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

sealed interface Capability : Enum {
  /**
   * Неизвестное значение
   */
  data object CapabilityUnspecified : Capability {
    override val number = 0

    override fun toString() = "CapabilityUnspecified"
  }

  /**
   * Водитель такси
   */
  data object CapabilityTaxi : Capability {
    override val number = 1

    override fun toString() = "CapabilityTaxi"
  }

  /**
   * Курьер
   */
  data object CapabilityCourier : Capability {
    override val number = 2

    override fun toString() = "CapabilityCourier"
  }

  data class Unrecognized(
    override val number: Int,
  ) : Capability

  companion object : EnumCompanion<Capability> {
    /**
     * Only 0, 1 and 2 resolve. For example, 5 gives null.
     */
    override fun getEnumForNumberOrNull(num: Int): Capability? = when (num) {
      0 -> CapabilityUnspecified
      1 -> CapabilityTaxi
      2 -> CapabilityCourier
      else -> null
    }

    /**
     * Never returns null. For example, 5 yields Unrecognized(5), whose number stays 5.
     */
    override fun getEnumForNumber(num: Int): Capability = when (num) {
      0 -> CapabilityUnspecified
      1 -> CapabilityTaxi
      2 -> CapabilityCourier
      else -> Unrecognized(num)
    }
  }
}
