/*
 * Lists the worker statuses as a sealed set of objects numbered 0 to 3, with a companion that
 * turns a wire number into the matching value. Numbers with no named object are kept as
 * Unrecognized.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

sealed interface WorkerStatus : Enum {
    companion object : EnumCompanion<WorkerStatus> {
        /**
         * Numbers outside 0..3, such as -1 or 4, give null.
         */
        override fun getEnumForNumberOrNull(num: Int): WorkerStatus? = when (num) {
            0 -> WorkerStatusUnspecified
            1 -> WorkerStatusOffline
            2 -> WorkerStatusOnline
            3 -> WorkerStatusBusy
            else -> null
        }

        /**
         * Unknown numbers are wrapped rather than dropped: 7 yields Unrecognized(7), whose number
         * is still 7.
         */
        override fun getEnumForNumber(num: Int): WorkerStatus = when (num) {
            0 -> WorkerStatusUnspecified
            1 -> WorkerStatusOffline
            2 -> WorkerStatusOnline
            3 -> WorkerStatusBusy
            else -> Unrecognized(num)
        }
    }

    data object WorkerStatusUnspecified : WorkerStatus {
        override val number: Int = 0
    }

    data object WorkerStatusOffline : WorkerStatus {
        override val number: Int = 1
    }

    data object WorkerStatusOnline : WorkerStatus {
        override val number: Int = 2
    }

    data object WorkerStatusBusy : WorkerStatus {
        override val number: Int = 3
    }

    /**
     * As a data class, two Unrecognized values with the same number compare equal.
     */
    data class Unrecognized(override val number: Int) : WorkerStatus
}
