/*
 * Models a job's status as a fixed set of singleton values, each with its own wire number, plus an
 * Unrecognized case for any other number. The companion turns a number into a status: the nullable
 * lookup matches 0 through 10, and the non-null lookup wraps anything else in Unrecognized instead
 * of failing.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

interface JobStatus : Enum {

    data object JobStatusUnspecified : JobStatus {
        override val number: Int = 0
    }

    data object JobStatusRequested : JobStatus {
        override val number: Int = 1
    }

    data object JobStatusOffered : JobStatus {
        override val number: Int = 2
    }

    data object JobStatusAccepted : JobStatus {
        override val number: Int = 3
    }

    data object JobStatusArriving : JobStatus {
        override val number: Int = 4
    }

    data object JobStatusInProgress : JobStatus {
        override val number: Int = 5
    }

    data object JobStatusCompleted : JobStatus {
        override val number: Int = 6
    }

    data object JobStatusCanceled : JobStatus {
        override val number: Int = 7
    }

    /**
     * The numbers do not follow the order of the names: Arrived is 8 while Arriving is 4, so
     * sorting by number differs from sorting by name.
     */
    data object JobStatusArrived : JobStatus {
        override val number: Int = 8
    }

    data object JobStatusArrivedAtDestination : JobStatus {
        override val number: Int = 9
    }

    data object JobStatusAwaitingRecipient : JobStatus {
        override val number: Int = 10
    }

    companion object : EnumCompanion<JobStatus> {
        override fun getEnumForNumber(num: Int): JobStatus {
            // For example, 11 has no branch below, so it becomes Unrecognized(11) and keeps its
            // number.
            return getEnumForNumberOrNull(num) ?: Unrecognized(num)
        }

        /**
         * A new status needs both a data object and a branch here, or its number decodes as
         * Unrecognized or null.
         */
        override fun getEnumForNumberOrNull(num: Int): JobStatus? = when (num) {

            0 -> JobStatusUnspecified
            1 -> JobStatusRequested
            2 -> JobStatusOffered
            3 -> JobStatusAccepted
            4 -> JobStatusArriving
            5 -> JobStatusInProgress
            6 -> JobStatusCompleted
            7 -> JobStatusCanceled
            8 -> JobStatusArrived
            9 -> JobStatusArrivedAtDestination
            10 -> JobStatusAwaitingRecipient

            else -> null
        }
    }

    /**
     * Because this is a data class, two Unrecognized values with the same number compare equal.
     */
    data class Unrecognized(override val number: Int) : JobStatus
}
