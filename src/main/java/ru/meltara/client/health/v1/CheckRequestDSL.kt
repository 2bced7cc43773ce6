/*
 * Mutable builder used by checkRequest. An unset service becomes the empty string, and because
 * CheckRequest is always initialized, build never throws.
 */
package ru.meltara.client.health.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class CheckRequestDSL() {

    var service: String? = null

    fun build(): CheckRequest {
        val msg = CheckRequest.createPartial(
            service = service ?: "",
        )
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
