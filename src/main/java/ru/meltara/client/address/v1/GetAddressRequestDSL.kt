package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * Unset and empty ids build the same message, since null becomes "".
 */
public class GetAddressRequestDSL {
    public var addressId: kotlin.String? = null

    /**
     * Constructs a new [ru.meltara.client.address.v1.GetAddressRequest] instance.
     *
     * @return a new instance of `GetAddressRequest`.
     * @throws UninitializedMessageException if there are required fields which were not set.
     */
    public fun build(): GetAddressRequest {
        val msg = GetAddressRequest.createPartial(addressId = addressId ?: "")
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
