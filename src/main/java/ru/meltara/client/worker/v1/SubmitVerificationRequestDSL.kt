/*
 * Builds a SubmitVerificationRequest with no unknown fields through createPartial; the
 * isInitialized check cannot fail because the request has no required fields.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * Builder for [SubmitVerificationRequest].
 */
public class SubmitVerificationRequestDSL {
    public fun build(): SubmitVerificationRequest {
        val msg = SubmitVerificationRequest.createPartial(
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
