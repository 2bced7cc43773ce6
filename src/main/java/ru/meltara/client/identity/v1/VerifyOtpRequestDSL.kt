package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class VerifyOtpRequestDSL {
    public var phone: String? = null

    public var code: String? = null

    public var deviceId: String? = null

    /**
     * A null property falls back to "", which is not written, as for RequestOtpRequestDSL.
     */
    public fun build(): VerifyOtpRequest {
        val msg = VerifyOtpRequest.createPartial(
            phone = phone ?: "",
            code = code ?: "",
            deviceId = deviceId ?: "",
        )
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
