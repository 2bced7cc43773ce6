/*
 * Collects an optional id in a mutable holder and builds a DeleteAddressRequest from it, turning
 * an unset id into the empty string, which the message then omits when serialized.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class DeleteAddressRequestDSL {
    public var addressId: String? = null

    public fun build(): DeleteAddressRequest = DeleteAddressRequest.createPartial(addressId ?: "").also {
        if (!it.isInitialized) throw UninitializedMessageException(it)
    }
}
