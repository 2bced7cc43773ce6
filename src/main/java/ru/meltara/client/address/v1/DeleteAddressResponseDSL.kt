package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * No fields are passed to createPartial, so the built message carries only unknown-field defaults.
 */
public class DeleteAddressResponseDSL {
    /**
     * Constructs a new [ru.meltara.client.address.v1.DeleteAddressResponse] instance.
     *
     * @return a new instance of `DeleteAddressResponse`.
     * @throws UninitializedMessageException if there are required fields which were not set.
     */
    public fun build(): DeleteAddressResponse {
        val msg = DeleteAddressResponse.createPartial()
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
