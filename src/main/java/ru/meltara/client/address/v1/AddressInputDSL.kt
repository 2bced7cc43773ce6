/*
 * Builds an AddressInput from fifteen nullable properties, replacing each unset one with an empty
 * string, 0.0 or false. It throws if the resulting message reports that it is not initialized.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class AddressInputDSL {
    var title: String? = null
    var settlement: String? = null
    var street: String? = null
    var house: String? = null
    var apartment: String? = null
    var entrance: String? = null
    var floor: String? = null
    var comment: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var hasCoordinates: Boolean? = null
    var isDefault: Boolean? = null
    var clientId: String? = null
    var settlementId: String? = null
    var placeId: String? = null
    /**
     * The argument order must match createPartial's positional parameters. Swapping street and
     * house, for instance, would silently exchange their values, since both are Strings.
     */
    fun build(): AddressInput {
        val msg = AddressInput.createPartial(
            title ?: "",
            settlement ?: "",
            street ?: "",
            house ?: "",
            apartment ?: "",
            entrance ?: "",
            floor ?: "",
            comment ?: "",
            latitude ?: 0.0,
            longitude ?: 0.0,
            hasCoordinates ?: false,
            isDefault ?: false,
            clientId ?: "",
            settlementId ?: "",
            placeId ?: "",
        )
        // An unset latitude and longitude both become 0.0 while hasCoordinates defaults to false,
        // so a bare build gives zero coordinates with hasCoordinates false.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
