/*
 * Mutable builder for RequestOtpResponse; build turns a null cooldownSeconds into 0, so leaving it
 * unset equals setting zero.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class RequestOtpResponseDSL {
    public var cooldownSeconds: Int? = null

    public fun build(): RequestOtpResponse {
        val msg = RequestOtpResponse.createPartial(cooldownSeconds = cooldownSeconds ?: 0)
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
