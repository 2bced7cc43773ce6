/*
 * Mutable builder for ReportNoShowRequest: null properties count as unset and become "" or false.
 * build throws UninitializedMessageException if the result is not initialized, and it always
 * passes an empty unknown field list.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class ReportNoShowRequestDSL {
    var orderId: kotlin.String? = null
    var reasonCode: kotlin.String? = null
    var cancelJob: kotlin.Boolean? = null

    @Suppress("UNUSED")
    fun build(): ReportNoShowRequest = ReportNoShowRequest.createPartial(
        orderId = orderId ?: "",
        reasonCode = reasonCode ?: "",
        cancelJob = cancelJob ?: false,
    ).also { message -> if(!message.isInitialized) throw UninitializedMessageException(message) }
}
