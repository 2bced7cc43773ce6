/*
 * Maps the wire numbers of the schedule reminder enum to singleton Kotlin objects and back: each
 * case reports its own number, and the companion turns a number into a case. Numbers outside 0..3
 * are kept as Unrecognized by one lookup and become null in the other.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.message.Enum
import io.github.obleria.kmpgrpc.core.message.EnumCompanion

/**
 * Когда напомнить о запланированной поездке.
 */
sealed interface ScheduleReminder : Enum {

    /**
     * Значение не указано.
     */
    data object ScheduleReminderUnspecified : ScheduleReminder {
        override val number: Int
            get() = 0
    }

    /** Без напоминания. */
    data object ScheduleReminderNone : ScheduleReminder {
        override val number: Int
            get() = 1
    }

    /** Напомнить за 30 минут. */
    data object ScheduleReminderIn30Min : ScheduleReminder {
        override val number: Int
            get() = 2
    }

    /** Напомнить за 10 минут. */
    data object ScheduleReminderIn10Min : ScheduleReminder {
        override val number: Int
            get() = 3
    }

    /**
     * Holds any number that has no named case, so a value read off the wire keeps its number; for
     * example, 7 stays Unrecognized(7), and two such values with the same number are equal.
     */
    data class Unrecognized(
        override val number: Int
    ) : ScheduleReminder

    companion object : EnumCompanion<ScheduleReminder> {
        override fun getEnumForNumber(number: Int): ScheduleReminder =
            when (number) {
                0 -> ScheduleReminderUnspecified
                1 -> ScheduleReminderNone
                2 -> ScheduleReminderIn30Min
                3 -> ScheduleReminderIn10Min
                else -> Unrecognized(number)
            }

        /**
         * Use this lookup when an unknown number must be told apart from a known one: 5 gives null
         * here but Unrecognized(5) in getEnumForNumber.
         */
        override fun getEnumForNumberOrNull(number: Int): ScheduleReminder? =
            when (number) {
                0 -> ScheduleReminderUnspecified
                1 -> ScheduleReminderNone
                2 -> ScheduleReminderIn30Min
                3 -> ScheduleReminderIn10Min
                else -> null
            }
    }
}
