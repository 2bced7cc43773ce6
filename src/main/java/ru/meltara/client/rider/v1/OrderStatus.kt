/*
 * Maps the wire numbers 0 to 8 of an order status to singleton values and back through the
 * companion's two lookup functions. A number with no named value is handled in one of two ways: it
 * is kept as an Unrecognized instance, or it is reported as null, depending on which lookup is
 * used. Numbers follow declaration order, not the order of a trip, so Arrived is 6 while Canceled
 * is 5.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

sealed interface OrderStatus : Enum {
    data object OrderStatusUnspecified : OrderStatus {
        override val number: Int = 0
    }

    data object OrderStatusAccepted : OrderStatus {
        override val number: Int = 1
    }

    data object OrderStatusArriving : OrderStatus {
        override val number: Int = 2
    }

    data object OrderStatusInProgress : OrderStatus {
        override val number: Int = 3
    }

    data object OrderStatusCompleted : OrderStatus {
        override val number: Int = 4
    }

    data object OrderStatusCanceled : OrderStatus {
        override val number: Int = 5
    }

    data object OrderStatusArrived : OrderStatus {
        override val number: Int = 6
    }

    data object OrderStatusArrivedAtDestination : OrderStatus {
        override val number: Int = 7
    }

    data object OrderStatusAwaitingRecipient : OrderStatus {
        override val number: Int = 8
    }

    /**
     * Carries a number with no named value, so decoding a status added later keeps its raw number
     * instead of failing.
     */
    data class Unrecognized(override val number: Int) : OrderStatus

    companion object : EnumCompanion<OrderStatus> {
        /**
         * Never returns null: for example, 9 falls to the else branch and yields Unrecognized(9),
         * while 4 yields OrderStatusCompleted.
         */
        override fun getEnumForNumber(num: Int): OrderStatus = when (num) {
            0 -> OrderStatusUnspecified
            1 -> OrderStatusAccepted
            2 -> OrderStatusArriving
            3 -> OrderStatusInProgress
            4 -> OrderStatusCompleted
            5 -> OrderStatusCanceled
            6 -> OrderStatusArrived
            7 -> OrderStatusArrivedAtDestination
            8 -> OrderStatusAwaitingRecipient
            else -> Unrecognized(num)
        }

        /**
         * Must list the same numbers as getEnumForNumber; a value added to only one table would
         * decode differently depending on the caller.
         */
        override fun getEnumForNumberOrNull(num: Int): OrderStatus? = when (num) {
            0 -> OrderStatusUnspecified
            1 -> OrderStatusAccepted
            2 -> OrderStatusArriving
            3 -> OrderStatusInProgress
            4 -> OrderStatusCompleted
            5 -> OrderStatusCanceled
            6 -> OrderStatusArrived
            7 -> OrderStatusArrivedAtDestination
            8 -> OrderStatusAwaitingRecipient
            else -> null
        }
    }
}
