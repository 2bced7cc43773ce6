/*
 * Provides a mutable builder for DriverEarnings: periods are assigned and list entries are added,
 * then build copies the lists and returns the message only if every supplied part is initialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * Builder for [DriverEarnings].
 */
public class DriverEarningsDSL {
    public var today: EarningsPeriod? = null

    public var week: EarningsPeriod? = null

    public var month: EarningsPeriod? = null

    public val byTypeList: MutableList<EarningsByType> = mutableListOf()

    public val recentList: MutableList<EarningsEntry> = mutableListOf()

    public fun build(): DriverEarnings {
        val msg = DriverEarnings.run {
    DriverEarnings.createPartial (
        today = today,
        week = week,
        month = month,
        byTypeList = byTypeList.toList(),
        recentList = recentList.toList()
        ) }

        // Throws instead of returning a message that reports itself as not initialized.
        return msg.apply { if (!isInitialized) throw UninitializedMessageException(this) }
    }
}
