package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class UpdateAddressResponseDSL {
    public var address: Address? = null

    public fun build(): UpdateAddressResponse {
        val msg = UpdateAddressResponse.createPartial(address = address)
        // Only a supplied address is checked; leaving it null always passes.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
