/*
 * Provides a mutable builder whose nullable properties mark fields not yet set. build replaces
 * each null with the field default and creates the message through TokenPair.createPartial.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class TokenPairDSL {
    var accessToken: String? = null
    var refreshToken: String? = null
    var accessExpiresInSeconds: Long? = null
    var refreshExpiresInSeconds: Long? = null

    fun build(): TokenPair {
        // No unknownFields are passed, so every built message carries createPartial's empty list.
        return TokenPair.createPartial(
            accessToken = this.accessToken ?: "",
            refreshToken = this.refreshToken ?: "",
            accessExpiresInSeconds = this.accessExpiresInSeconds ?: 0L,
            refreshExpiresInSeconds = this.refreshExpiresInSeconds ?: 0L
        ).also { message -> if (!message.isInitialized) throw UninitializedMessageException(message) }
    }
}
