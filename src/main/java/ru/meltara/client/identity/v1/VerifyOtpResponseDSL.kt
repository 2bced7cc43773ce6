/*
 * Collects values for a VerifyOtpResponse in mutable properties; build turns them into a message,
 * replacing an unset accountId with empty text and isNewUser with false, while tokens may stay
 * null.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException
import io.github.obleria.kmpgrpc.core.message.Message

public class VerifyOtpResponseDSL() {
    public var accountId: String? = null

    public var tokens: TokenPair? = null

    public var isNewUser: Boolean? = null

    public fun build(): VerifyOtpResponse {
        val msg = VerifyOtpResponse.createPartial(
            accountId = accountId ?: "",
            tokens = tokens,
            isNewUser = isNewUser ?: false
        )
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
