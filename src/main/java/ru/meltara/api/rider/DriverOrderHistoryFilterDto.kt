/*
 * Four filter values, with Unspecified kept separate from All so that an unset choice stays
 * distinguishable.
 */
package ru.meltara.api.rider

enum class DriverOrderHistoryFilterDto {
    Unspecified,

    Completed,

    Canceled,

    All,
}
