package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class AddressSyncResultDSL {
    /**
     * Sets the value of the [aspan.address.v1.AddressSyncResult.clientId] field
     */
    public var clientId: String? = null

    /**
     * Sets the value of the [aspan.address.v1.AddressSyncResult.serverId] field
     */
    public var serverId: String? = null

    /**
     * Sets the value of the [aspan.address.v1.AddressSyncResult.applied] field
     */
    public var applied: Boolean? = null

    /**
     * Sets the value of the [aspan.address.v1.AddressSyncResult.error] field
     */
    public var error: String? = null

    /**
     * Builds the message if it is initialised.
     *
     * @throws UninitializedMessageException: if the message is not initialised
     */
    public fun build(): AddressSyncResult {
        // Unset properties fall back to the message defaults, and unknownFields is left empty.
        val msg = AddressSyncResult.createPartial(
                clientId = clientId ?: "",
                serverId = serverId ?: "",
                applied = applied ?: false,
                error = error ?: "")
        // AddressSyncResult has no required fields, so this check never fails here.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
