/*
 * Enumerates job kinds, with Unspecified as the first constant, so its ordinal is zero.
 */
package ru.meltara.api.job

enum class JobTypeDto {
    Unspecified,
    Taxi,
    CourierP2p,
    CourierMarketplace,
}
