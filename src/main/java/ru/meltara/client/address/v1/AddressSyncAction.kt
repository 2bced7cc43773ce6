/*
 * Models a protobuf enum as a sealed interface with one data object per known number. Values the
 * code does not know are either wrapped in Unrecognized or dropped as null, depending on which
 * companion lookup is used.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

/**
 * Действие с адресом при синхронизации адресов
 */
public sealed interface AddressSyncAction : Enum {
    public data object AddressSyncActionUnspecified : AddressSyncAction {
        override val number: Int
            get() = 0
    }

    public data object AddressSyncActionUpsert : AddressSyncAction {
        override val number: Int
            get() = 1
    }

    public data object AddressSyncActionDelete : AddressSyncAction {
        override val number: Int
            get() = 2
    }

    /**
     * Keeps an unknown wire number intact, so re-encoding does not lose it. Equality goes by
     * number, so Unrecognized(7) equals another Unrecognized(7).
     */
    public data class Unrecognized(
        public override val number: Int
    ) : AddressSyncAction

    public companion object : EnumCompanion<AddressSyncAction> {
        override fun getEnumForNumber(number: Int): AddressSyncAction = when (number) {
            0 -> AddressSyncActionUnspecified
            1 -> AddressSyncActionUpsert
            2 -> AddressSyncActionDelete
            else -> Unrecognized(number)
        }

        /**
         * Unlike getEnumForNumber, this lookup returns null for an unknown number: 7 gives null
         * rather than Unrecognized(7).
         */
        override fun getEnumForNumberOrNull(number: Int): AddressSyncAction? = when (number) {
            0 -> AddressSyncActionUnspecified
            1 -> AddressSyncActionUpsert
            2 -> AddressSyncActionDelete
            else -> null
        }
    }
}
