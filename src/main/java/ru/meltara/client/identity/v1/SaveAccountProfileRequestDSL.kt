/*
 * Collects nullable field values for a SaveAccountProfileRequest and turns them into a message in
 * build. Any field left null becomes an empty string, which the request then leaves out of its
 * encoding.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class SaveAccountProfileRequestDSL {
    public var firstName: String? = null
    public var lastName: String? = null
    public var photoUri: String? = null

    public fun build(): SaveAccountProfileRequest =
        SaveAccountProfileRequest.createPartial(
            firstName ?: "",
            lastName ?: "",
            photoUri ?: "",
        ).apply {
            if (!isInitialized) {
                throw UninitializedMessageException(this)
            }
        }
}
