/*
 * Holds an optional confirmation and builds a DeleteAccountRequest from it, treating null as an
 * empty string before the initialization check.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * DSL-построитель для [DeleteAccountRequest].
 */
public class DeleteAccountRequestDSL {
    public var confirmation: String? = null

    public fun build(): DeleteAccountRequest {
        val msg = DeleteAccountRequest.createPartial(confirmation = confirmation ?: "")

        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
