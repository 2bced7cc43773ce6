/*
 * Lists the reminder choices for a schedule, plus an Unspecified value.
 */
package ru.meltara.domain.model

enum class ScheduleReminder {
    None,
    In30Min,
    In10Min,
    Unspecified
}
