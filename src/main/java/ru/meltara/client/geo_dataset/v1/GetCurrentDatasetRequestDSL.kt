/*
 * Mutable builder for GetCurrentDatasetRequest; build maps an unset (null) territory to "" before
 * creating the message.
 */
package ru.meltara.client.geo_dataset.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class GetCurrentDatasetRequestDSL { 
    var territory: kotlin.String? = null
    fun build(): GetCurrentDatasetRequest {
    val msg = GetCurrentDatasetRequest.createPartial(
        territory = territory ?: "")
    if (!msg.isInitialized) throw UninitializedMessageException(msg)

    return msg;}
}
