/*
 * Collects field values in mutable properties and builds an UpdateAddressRequest from them. A null
 * addressId becomes the empty string, and a supplied address that is uninitialized makes build
 * throw.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class UpdateAddressRequestDSL {
    public var address: AddressInput? = null

    public var addressId: String? = null

    public fun build(): UpdateAddressRequest {
        val msg = UpdateAddressRequest.createPartial(
            addressId = addressId ?: "",
            address = address
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        else {
            return msg
        }
    }
}
