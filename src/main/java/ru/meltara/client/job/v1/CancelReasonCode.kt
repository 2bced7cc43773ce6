/*
 * Models the reasons a job can be cancelled as a closed set of enum values, each a singleton that
 * carries its wire number from 0 to 17. Any other number is kept in an Unrecognized instance
 * instead of being dropped. The companion turns an incoming Int into a value in two ways: one
 * always returns a value and the other returns null for unknown numbers. Both lookups hold the
 * same number table, so they must be edited together.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

/**
 * Sealed, so a when over CancelReasonCode can be exhaustive: the only cases are the eighteen data
 * objects plus Unrecognized.
 */
public sealed interface CancelReasonCode : Enum {
  public companion object : EnumCompanion<CancelReasonCode> {
    /**
     * Never fails for any Int: unknown numbers fall through to Unrecognized, so 42 becomes
     * Unrecognized(42) and its number stays 42 rather than being lost.
     */
    public override fun getEnumForNumber(num: Int): CancelReasonCode = when (num) {
      0 -> CancelReasonCode.CancelReasonUnspecified
      1 -> CancelReasonCode.CancelReasonChangedMind
      2 -> CancelReasonCode.CancelReasonFoundOtherOption
      3 -> CancelReasonCode.CancelReasonNoLongerNeeded
      4 -> CancelReasonCode.CancelReasonOrderingMistake
      5 -> CancelReasonCode.CancelReasonEtaTooLong
      6 -> CancelReasonCode.CancelReasonArrivalTimeUnsuitable
      7 -> CancelReasonCode.CancelReasonFoundOtherExecutor
      8 -> CancelReasonCode.CancelReasonTooBusy
      9 -> CancelReasonCode.CancelReasonVehicleProblem
      10 -> CancelReasonCode.CancelReasonCannotContactCustomer
      11 -> CancelReasonCode.CancelReasonWrongAddress
      12 -> CancelReasonCode.CancelReasonCannotComplete
      13 -> CancelReasonCode.CancelReasonCustomerNoShow
      14 -> CancelReasonCode.CancelReasonSenderNoShow
      15 -> CancelReasonCode.CancelReasonRecipientNoShow
      16 -> CancelReasonCode.CancelReasonWorkerCanceledScheduled
      17 -> CancelReasonCode.CancelReasonOther
      else -> CancelReasonCode.Unrecognized(num)
    }

    /**
     * Uses the same table as getEnumForNumber but gives null for unknown numbers, so
     * getEnumForNumberOrNull(18) is null, while getEnumForNumber(18) is Unrecognized(18).
     */
    public override fun getEnumForNumberOrNull(num: Int): CancelReasonCode? = when (num) {
      0 -> CancelReasonCode.CancelReasonUnspecified
      1 -> CancelReasonCode.CancelReasonChangedMind
      2 -> CancelReasonCode.CancelReasonFoundOtherOption
      3 -> CancelReasonCode.CancelReasonNoLongerNeeded
      4 -> CancelReasonCode.CancelReasonOrderingMistake
      5 -> CancelReasonCode.CancelReasonEtaTooLong
      6 -> CancelReasonCode.CancelReasonArrivalTimeUnsuitable
      7 -> CancelReasonCode.CancelReasonFoundOtherExecutor
      8 -> CancelReasonCode.CancelReasonTooBusy
      9 -> CancelReasonCode.CancelReasonVehicleProblem
      10 -> CancelReasonCode.CancelReasonCannotContactCustomer
      11 -> CancelReasonCode.CancelReasonWrongAddress
      12 -> CancelReasonCode.CancelReasonCannotComplete
      13 -> CancelReasonCode.CancelReasonCustomerNoShow
      14 -> CancelReasonCode.CancelReasonSenderNoShow
      15 -> CancelReasonCode.CancelReasonRecipientNoShow
      16 -> CancelReasonCode.CancelReasonWorkerCanceledScheduled
      17 -> CancelReasonCode.CancelReasonOther
      else -> null
    }
  }

  /**
   * Number 0 maps here in both lookups. Each object's number must equal the arm that returns it in
   * both companion tables, or a round trip from number to value and back changes the code.
   */
  public data object CancelReasonUnspecified : CancelReasonCode {
    public override val number: Int = 0
  }

  public data object CancelReasonChangedMind : CancelReasonCode {
    public override val number: Int = 1
  }

  public data object CancelReasonFoundOtherOption : CancelReasonCode {
    public override val number: Int = 2
  }

  public data object CancelReasonNoLongerNeeded : CancelReasonCode {
    public override val number: Int = 3
  }

  public data object CancelReasonOrderingMistake : CancelReasonCode {
    public override val number: Int = 4
  }

  public data object CancelReasonEtaTooLong : CancelReasonCode {
    public override val number: Int = 5
  }

  public data object CancelReasonArrivalTimeUnsuitable : CancelReasonCode {
    public override val number: Int = 6
  }

  public data object CancelReasonFoundOtherExecutor : CancelReasonCode {
    public override val number: Int = 7
  }

  public data object CancelReasonTooBusy : CancelReasonCode {
    public override val number: Int = 8
  }

  public data object CancelReasonVehicleProblem : CancelReasonCode {
    public override val number: Int = 9
  }

  public data object CancelReasonCannotContactCustomer : CancelReasonCode {
    public override val number: Int = 10
  }

  public data object CancelReasonWrongAddress : CancelReasonCode {
    public override val number: Int = 11
  }

  public data object CancelReasonCannotComplete : CancelReasonCode {
    public override val number: Int = 12
  }

  public data object CancelReasonCustomerNoShow : CancelReasonCode {
    public override val number: Int = 13
  }

  public data object CancelReasonSenderNoShow : CancelReasonCode {
    public override val number: Int = 14
  }

  public data object CancelReasonRecipientNoShow : CancelReasonCode {
    public override val number: Int = 15
  }

  public data object CancelReasonWorkerCanceledScheduled : CancelReasonCode {
    public override val number: Int = 16
  }

  /**
   * Holds the highest known number. A new reason needs a new object plus an arm in each companion
   * table; otherwise its number decodes as Unrecognized or null.
   */
  public data object CancelReasonOther : CancelReasonCode {
    public override val number: Int = 17
  }

  /**
   * A data class, so equality goes by number: Unrecognized(42) == Unrecognized(42). Negative
   * numbers such as -1 also land here, because neither lookup checks the range.
   */
  public data class Unrecognized(
    public override val number: Int,
  ) : CancelReasonCode
}
