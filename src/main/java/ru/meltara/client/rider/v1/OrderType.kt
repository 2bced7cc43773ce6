/*
 * Maps the order-type wire numbers 0 to 3 to singleton values and back. The companion keeps an
 * unknown number as Unrecognized in one lookup and returns null for it in the other.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

sealed interface OrderType : Enum {
    data object OrderTypeUnspecified : OrderType {
        override val number: Int = 0
    }

    data object OrderTypeTaxi : OrderType {
        override val number: Int = 1
    }

    data object OrderTypePackage : OrderType {
        override val number: Int = 2
    }

    data object OrderTypeDelivery : OrderType {
        override val number: Int = 3
    }

    /**
     * Keeps the raw number of an unknown type; for example, 7 becomes Unrecognized(7) and not
     * OrderTypeUnspecified.
     */
    data class Unrecognized(override val number: Int) : OrderType

    companion object : EnumCompanion<OrderType> {
        override fun getEnumForNumber(num: Int): OrderType = when (num) {
            0 -> OrderTypeUnspecified
            1 -> OrderTypeTaxi
            2 -> OrderTypePackage
            3 -> OrderTypeDelivery
            else -> Unrecognized(num)
        }

        /**
         * Returns null above 3 or below 0, so callers can tell a named type from an unknown one
         * without checking for Unrecognized.
         */
        override fun getEnumForNumberOrNull(num: Int): OrderType? = when (num) {
            0 -> OrderTypeUnspecified
            1 -> OrderTypeTaxi
            2 -> OrderTypePackage
            3 -> OrderTypeDelivery
            else -> null
        }
    }
}
