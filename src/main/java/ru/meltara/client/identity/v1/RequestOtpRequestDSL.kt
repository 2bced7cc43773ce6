/*
 * Mutable builder for RequestOtpRequest whose build maps any null field to "", so leaving a field
 * unset yields a message equal to setting it empty.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class RequestOtpRequestDSL {
    public var phone: String? = null

    public var deviceId: String? = null

    public fun build(): RequestOtpRequest {
        val msg = RequestOtpRequest.createPartial(
            phone = phone ?: "",
            deviceId = deviceId ?: ""
        )
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
