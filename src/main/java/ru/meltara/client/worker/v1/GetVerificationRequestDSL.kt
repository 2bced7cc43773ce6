/*
 * Builds a GetVerificationRequest with no unknown fields, running the same initialization check as
 * GetVehicleResponseDSL before returning it.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * A DSL for the message aspan.worker.v1.GetVerificationRequest.
 */
public class GetVerificationRequestDSL {

    public fun build(): GetVerificationRequest {
        val msg = GetVerificationRequest.createPartial()
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
