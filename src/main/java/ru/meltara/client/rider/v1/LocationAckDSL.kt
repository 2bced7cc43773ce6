/*
 * Mutable builder for the location acknowledgement, where `ok` starts unset as null. `build` turns
 * null into false before creating the message.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * Location update acknowledgement.
 */
class LocationAckDSL {
    var ok: Boolean? = null

    fun build(): LocationAck {
        // An unset `ok` becomes false, which then serializes as no field at all.
        val msg = LocationAck.createPartial(ok ?: false)
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
