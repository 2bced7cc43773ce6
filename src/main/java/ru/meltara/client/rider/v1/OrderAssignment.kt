/*
 * Represents a protobuf enum as a sealed interface, with three known values and an Unrecognized
 * case that holds any other number. getEnumForNumber keeps unknown numbers, so 7 becomes
 * Unrecognized(7) and keeps its number when encoded again. getEnumForNumberOrNull returns null for
 * the same input.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

public sealed interface OrderAssignment : Enum {
  public data object OrderAssignmentUnspecified : OrderAssignment {
    public override val number: Int = 0
  }

  public data object OrderAssignmentCurrent : OrderAssignment {
    public override val number: Int = 1
  }

  public data object OrderAssignmentUpcoming : OrderAssignment {
    public override val number: Int = 2
  }

  /**
   * This is a data class, so two instances with the same number compare equal.
   */
  public data class Unrecognized(
    public override val number: Int,
  ) : OrderAssignment

  public companion object : EnumCompanion<OrderAssignment> {
    public override fun getEnumForNumber(num: Int): OrderAssignment = when (num) {
      0 -> OrderAssignmentUnspecified
      1 -> OrderAssignmentCurrent
      2 -> OrderAssignmentUpcoming
      else -> Unrecognized(num)
    }

    public override fun getEnumForNumberOrNull(num: Int): OrderAssignment? = when (num) {
      0 -> OrderAssignmentUnspecified
      1 -> OrderAssignmentCurrent
      2 -> OrderAssignmentUpcoming
      else -> null
    }
  }
}
