/*
 * Models the cancel-actor enumeration as a sealed set of singleton objects, each carrying its wire
 * number, plus Unrecognized for any other number; the companion maps incoming numbers back to
 * these values.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

sealed interface CancelActor : Enum {
  data object CancelActorUnspecified : CancelActor {
    override val number: Int = 0
  }

  data object CancelActorCustomer : CancelActor {
    override val number: Int = 1
  }

  data object CancelActorDriver : CancelActor {
    override val number: Int = 2
  }

  data object CancelActorSystem : CancelActor {
    override val number: Int = 3
  }

  /**
   * Represents a new, unknown value that has not yet been added to the .proto file
   */
  data class Unrecognized(override val number: Int) : CancelActor

  companion object : EnumCompanion<CancelActor> {
    /**
     * Never returns null: a number outside 0 to 3, such as 7, yields Unrecognized(7), which keeps
     * 7 as its number.
     */
    override fun getEnumForNumber(num: Int): CancelActor =
        getEnumForNumberOrNull(num) ?: Unrecognized(num)

    override fun getEnumForNumberOrNull(num: Int): CancelActor? =
        when (num) {
          0 -> CancelActorUnspecified
          1 -> CancelActorCustomer
          2 -> CancelActorDriver
          3 -> CancelActorSystem
          else -> null
        }
  }
}
