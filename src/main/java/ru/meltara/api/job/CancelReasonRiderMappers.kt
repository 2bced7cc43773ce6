/*
 * Turns a CancelReasonCodeDto into a string; only the eight codes listed keep their own name, in
 * upper snake case.
 */
@file:JvmName("CancelReasonRiderMappersKt")

package ru.meltara.api.job

/** Код причины отмены в строковом виде; неперечисленные коды дают "OTHER". */
public fun CancelReasonCodeDto.toRiderReasonString(): String =
    when (this) {
        // ChangedMind, EtaTooLong and even Unspecified all yield OTHER, so the string cannot tell
        // them apart.
        CancelReasonCodeDto.TooBusy -> "TOO_BUSY"
        CancelReasonCodeDto.VehicleProblem -> "VEHICLE_PROBLEM"
        CancelReasonCodeDto.CannotContactCustomer -> "CANNOT_CONTACT_CUSTOMER"
        CancelReasonCodeDto.WrongAddress -> "WRONG_ADDRESS"
        CancelReasonCodeDto.CannotComplete -> "CANNOT_COMPLETE"
        CancelReasonCodeDto.CustomerNoShow -> "CUSTOMER_NO_SHOW"
        CancelReasonCodeDto.SenderNoShow -> "SENDER_NO_SHOW"
        CancelReasonCodeDto.RecipientNoShow -> "RECIPIENT_NO_SHOW"
        else -> "OTHER"
    }
