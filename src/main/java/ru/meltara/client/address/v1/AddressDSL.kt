/*
 * Collects the fields of an Address as nullable mutable properties and turns them into a single
 * message in build. Before the message is checked, each unset property is replaced by an empty
 * string, 0.0, 0L or false.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class AddressDSL {
    /**
     * Every property starts as null, meaning unset. Reading one back gives null, not the default
     * that build substitutes.
     */
    var addressId: String? = null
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
    var createdAtEpochMs: Long? = null
    var updatedAtEpochMs: Long? = null
    var clientId: String? = null
    var settlementId: String? = null
    var placeId: String? = null
    /**
     * For example, setting only title yields an Address whose other seventeen fields hold
     * defaults. The arguments must keep createPartial's positional order, because most of them are
     * interchangeable Strings.
     */
    fun build(): Address {
        val msg = Address.createPartial(
            addressId ?: "",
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
            createdAtEpochMs ?: 0L,
            updatedAtEpochMs ?: 0L,
            clientId ?: "",
            settlementId ?: "",
            placeId ?: "",
        )
        // If the message reports that it is not initialized, this throws instead of returning, so
        // the caller gets either a checked message or an exception.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
