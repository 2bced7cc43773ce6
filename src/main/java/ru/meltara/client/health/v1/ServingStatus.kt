/*
 * Maps the wire numbers of a health-check enum to singleton objects and back. Each known state
 * carries a fixed number, and any other number becomes an Unrecognized value that keeps it, so
 * decoding never drops a value.
 */
package ru.meltara.client.health.v1

/**
 * ServingStatus — возможные состояния сервиса.
 */
sealed interface ServingStatus : io.github.obleria.kmpgrpc.core.message.Enum {
    public companion object :
        io.github.obleria.kmpgrpc.core.message.EnumCompanion<ru.meltara.client.health.v1.ServingStatus> {
        /**
         * This mapping covers every number: for example, 5 yields Unrecognized(5), whose number is
         * still 5, so encoding it again gives back the same number.
         */
        override fun getEnumForNumber(num: Int): ru.meltara.client.health.v1.ServingStatus = when (num) {
            0 -> ru.meltara.client.health.v1.ServingStatus.ServingStatusUnspecified
            1 -> ru.meltara.client.health.v1.ServingStatus.ServingStatusServing
            2 -> ru.meltara.client.health.v1.ServingStatus.ServingStatusNotServing
            else -> ru.meltara.client.health.v1.ServingStatus.Unrecognized(num)
        }

        /**
         * This strict variant returns null for any number outside 0..2, so callers can reject
         * unknown states instead of keeping them.
         */
        override fun getEnumForNumberOrNull(num: Int): ru.meltara.client.health.v1.ServingStatus? = when (num) {
            0 -> ru.meltara.client.health.v1.ServingStatus.ServingStatusUnspecified
            1 -> ru.meltara.client.health.v1.ServingStatus.ServingStatusServing
            2 -> ru.meltara.client.health.v1.ServingStatus.ServingStatusNotServing
            else -> null
        }
    }

    public data object ServingStatusUnspecified : ru.meltara.client.health.v1.ServingStatus {
        override val number: Int = 0
    }

    public data object ServingStatusServing : ru.meltara.client.health.v1.ServingStatus {
        override val number: Int = 1
    }

    public data object ServingStatusNotServing : ru.meltara.client.health.v1.ServingStatus {
        override val number: Int = 2
    }

    /**
     * Being a data class, two Unrecognized values are equal only when their numbers match.
     */
    public data class Unrecognized(
        override val number: Int,
    ) : ru.meltara.client.health.v1.ServingStatus
}
