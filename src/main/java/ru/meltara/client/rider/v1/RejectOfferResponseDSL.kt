/*
 * Mutable builder for RejectOfferResponse where a null property means unset and becomes false or
 * "". build throws if the result's isInitialized is false.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class RejectOfferResponseDSL {
    var rejected: kotlin.Boolean? = null
    var errorCode: kotlin.String? = null

    @Suppress("UNUSED")
    fun build(): RejectOfferResponse = RejectOfferResponse.createPartial(
        rejected = rejected ?: false,
        errorCode = errorCode ?: "",
    ).also { message -> if(!message.isInitialized) throw UninitializedMessageException(message) }
}
