/*
 * Defines the job list filter enumeration as a sealed set of singletons keyed by wire number, with
 * a companion that maps numbers back to values. Unknown numbers are kept as Unrecognized, so their
 * value survives.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

sealed interface JobListFilter : Enum {

    companion object : EnumCompanion<JobListFilter> {

        /**
         * Total mapping: 0 to 4 give the matching singleton, and any other number, for example 7,
         * gives Unrecognized(7) carrying that number.
         */
        override fun getEnumForNumber(num: Int): JobListFilter {
            return when (num) {
                0 -> JobListFilterUnspecified
                1 -> JobListFilterAll
                2 -> JobListFilterTaxi
                3 -> JobListFilterPackage
                4 -> JobListFilterActive
                else -> Unrecognized(num)
            }
        }

        /**
         * Same table as above, but numbers outside 0 to 4 yield null instead of Unrecognized. Both
         * when lists must change together.
         */
        override fun getEnumForNumberOrNull(num: Int): JobListFilter? {
            return when (num) {
                0 -> JobListFilterUnspecified
                1 -> JobListFilterAll
                2 -> JobListFilterTaxi
                3 -> JobListFilterPackage
                4 -> JobListFilterActive
                else -> null
            }
        }
    }

    data object JobListFilterActive : JobListFilter {
        override val number: Int = 4
    }

    data object JobListFilterAll : JobListFilter {
        override val number: Int = 1
    }

    data object JobListFilterPackage : JobListFilter {
        override val number: Int = 3
    }

    data object JobListFilterTaxi : JobListFilter {
        override val number: Int = 2
    }

    data object JobListFilterUnspecified : JobListFilter {
        override val number: Int = 0
    }

    /**
     * A data class, so two Unrecognized values with the same number compare equal.
     */
    data class Unrecognized(override val number: Int) : JobListFilter
}
