/*
 * Mutable builder for EarningsEntry. Each property starts as null, meaning not set, and build
 * replaces every null with the message default before creating the instance.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class EarningsEntryDSL {
    var orderId: String? = null
    var type: ru.meltara.client.rider.v1.OrderType? = null
    var pickup: String? = null
    var destination: String? = null
    var price: String? = null
    var completedAtEpochMs: Long? = null

    /**
     * Uses createPartial with no unknown fields. It throws UninitializedMessageException when the
     * built message reports isInitialized as false.
     */
    fun build(): EarningsEntry {
        val message = EarningsEntry.createPartial(
            orderId = orderId ?: "",
            type = type ?: ru.meltara.client.rider.v1.OrderType.OrderTypeUnspecified,
            pickup = pickup ?: "",
            destination = destination ?: "",
            price = price ?: "",
            completedAtEpochMs = completedAtEpochMs ?: 0L,
        )

        if (!message.isInitialized) {
            throw UninitializedMessageException(message)
        }

        return message
    }
}
