/*
 * Lists the worker media kinds as a sealed set of objects, each carrying its wire number, with a
 * companion that maps a number back to its value. Numbers 0 to 2 have named objects, and any other
 * number can be wrapped in Unrecognized.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

sealed interface WorkerMediaKind : Enum {
    companion object : EnumCompanion<WorkerMediaKind> {
        /**
         * Returns null for any number outside 0..2, for example 5, so callers can tell a known
         * kind from an unknown one.
         */
        override fun getEnumForNumberOrNull(num: Int): WorkerMediaKind? = when (num) {
            0 -> WorkerMediaKindUnspecified
            1 -> WorkerMediaKindProfile
            2 -> WorkerMediaKindVehicle
            else -> null
        }

        /**
         * Never returns null: 5 becomes Unrecognized(5), whose number stays 5.
         */
        override fun getEnumForNumber(num: Int): WorkerMediaKind = when (num) {
            0 -> WorkerMediaKindUnspecified
            1 -> WorkerMediaKindProfile
            2 -> WorkerMediaKindVehicle
            else -> Unrecognized(num)
        }
    }

    data object WorkerMediaKindUnspecified : WorkerMediaKind {
        override val number: Int = 0
    }

    data object WorkerMediaKindProfile : WorkerMediaKind {
        override val number: Int = 1
    }

    data object WorkerMediaKindVehicle : WorkerMediaKind {
        override val number: Int = 2
    }

    data class Unrecognized(override val number: Int) : WorkerMediaKind
}
