/*
 * Collects an optional profile in a mutable property; build wraps it in a
 * GetAccountProfileResponse and rejects the result if it reports itself uninitialized.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetAccountProfileResponseDSL {
    /**
     * The profile to put into the built message.
     */
    public var `profile`: AccountProfile? = null

    public fun `build`(): GetAccountProfileResponse {
        val msg = GetAccountProfileResponse.createPartial(
            `profile` = `profile`
        )

        // A null profile always passes; only a set profile that is not initialized throws.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
