/*
 * Reminder choices for scheduled orders; Unspecified marks unrecognized values.
 */
package ru.meltara.api.rider

enum class ScheduleReminderDto {
    Unspecified,
    None,
    In30Min,
    In10Min,
}
