package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetAddressResponseDSL {
    public var address: Address? = null

    public fun build(): GetAddressResponse {
        val msg = GetAddressResponse.createPartial(address = address)
        // Only a supplied address is checked; leaving it null always passes.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
