package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class CreateAddressRequestDSL {
    /**
     * Sets the field [aspan.address.v1.CreateAddressRequest.address]
     */
    public var address: AddressInput? = null

    /**
     * Sets the value of the [aspan.address.v1.CreateAddressRequest.idempotencyKey] field
     */
    public var idempotencyKey: String? = null

    /**
     * Builds the message if it is initialised.
     *
     * @throws UninitializedMessageException: if the message is not initialised
     */
    public fun build(): CreateAddressRequest {
        // idempotencyKey falls back to an empty string. address stays null unless assigned, so
        // isAddressSet is false.
        val msg = CreateAddressRequest.createPartial(
                address = address,
                idempotencyKey = idempotencyKey ?: "")
        // Throws only when a set address is itself not initialised.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
