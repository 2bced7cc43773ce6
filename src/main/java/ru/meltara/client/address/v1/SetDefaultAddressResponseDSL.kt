package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class SetDefaultAddressResponseDSL {
    public var address: Address? = null

    public fun build(): SetDefaultAddressResponse {
        val msg = SetDefaultAddressResponse.createPartial(address = address)
        // Only a supplied address is checked; leaving it null always passes.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
