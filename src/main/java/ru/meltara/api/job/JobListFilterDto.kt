/*
 * Job-list filter choices; Unspecified is declared first, at ordinal zero.
 */
package ru.meltara.api.job

enum class JobListFilterDto {
    Unspecified,
    All,
    Taxi,
    Package,
    Active,
}
