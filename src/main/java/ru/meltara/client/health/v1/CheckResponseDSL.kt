/*
 * Mutable builder behind checkResponse. A null status falls back to ServingStatusUnspecified, and
 * because CheckResponse is always initialized, the check in build never throws.
 */
package ru.meltara.client.health.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class CheckResponseDSL() {

    var status: ServingStatus? = null

    fun build(): CheckResponse {
        val msg = CheckResponse.createPartial(
            status = status ?: ServingStatus.ServingStatusUnspecified,
        )
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
