/*
 * Collects an optional verification in a mutable property and builds a SubmitVerificationResponse
 * from it; build throws UninitializedMessageException only when a set verification reports itself
 * uninitialized.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class SubmitVerificationResponseDSL {
    public var verification: Verification? = null

    public fun build(): SubmitVerificationResponse {
        val msg = SubmitVerificationResponse.createPartial(
            verification = verification,
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
