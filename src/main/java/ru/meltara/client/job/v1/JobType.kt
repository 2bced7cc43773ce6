/*
 * Models the job type protobuf enum as a sealed interface whose objects each carry their wire
 * number. The companion maps a number back to a value: getEnumForNumber wraps an unknown number in
 * Unrecognized, while getEnumForNumberOrNull returns null for it.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

/**
 * Enumeration of all supported job types.
 *
 * Protobuf type **`ru.meltara.client.job.v1.JobType`**
 */
public sealed interface JobType : Enum {
    /**
     * Default value when no type is set.
     */
    public data object JobTypeUnspecified : JobType {
        /**
         * Number 0 is the proto3 default for an enum field left unset.
         */
        public override val number: Int = 0
    }

    /**
     * Passenger transport (Taxi).
     */
    public data object JobTypeTaxi : JobType {
        public override val number: Int = 1
    }

    /**
     * Peer-to-peer courier delivery.
     */
    public data object JobTypeCourierP2p : JobType {
        public override val number: Int = 2
    }

    /**
     * Marketplace courier delivery.
     */
    public data object JobTypeCourierMarketplace : JobType {
        public override val number: Int = 3
    }

    /**
     * Keeps a number outside 0 to 3 so that it can still be reported. Two Unrecognized values with
     * the same number are equal.
     */
    public data class Unrecognized(
        public override val number: Int,
    ) : JobType

    public companion object : EnumCompanion<JobType> {
        public override fun getEnumForNumber(num: Int): JobType {
            return when (num) {
                0 -> JobTypeUnspecified
                1 -> JobTypeTaxi
                2 -> JobTypeCourierP2p
                3 -> JobTypeCourierMarketplace
                else -> Unrecognized(num)
            }
        }

        /**
         * For example, 7 gives null here but Unrecognized(7) from getEnumForNumber.
         */
        public override fun getEnumForNumberOrNull(num: Int): JobType? {
            return when (num) {
                0 -> JobTypeUnspecified
                1 -> JobTypeTaxi
                2 -> JobTypeCourierP2p
                3 -> JobTypeCourierMarketplace
                else -> null
            }
        }
    }
}
