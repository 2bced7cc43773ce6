/*
 * Collects AcceptOrderResponse fields in nullable vars, where null means not assigned, and turns
 * them into a checked message with build.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * An accept response DSL to facilitate the creation of AcceptOrderResponse.
 */
public class AcceptOrderResponseDSL {
    /**
     * @see [ru.meltara.client.rider.v1.AcceptOrderResponse.accepted]
     */
    public var accepted: Boolean? = null

    /**
     * @see [ru.meltara.client.rider.v1.AcceptOrderResponse.order]
     */
    public var order: ru.meltara.client.rider.v1.OrderOffer? = null

    /**
     * @see [ru.meltara.client.rider.v1.AcceptOrderResponse.errorCode]
     */
    public var errorCode: String? = null
    /**
     * @see [ru.meltara.client.rider.v1.AcceptOrderResponse.assignment]
     */
    public var assignment: OrderAssignment? = null

    public fun build(): AcceptOrderResponse {
        // Unassigned fields fall back to the message defaults, and order stays null so the offer
        // remains unset. No unknown fields are carried over.
        val msg = AcceptOrderResponse.createPartial(accepted ?: false, order, errorCode ?: "", assignment ?: ru.meltara.client.rider.v1.OrderAssignment.OrderAssignmentUnspecified)
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
