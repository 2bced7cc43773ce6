/*
 * Offers a mutable builder for `Settlement`: properties left null fall back to the proto defaults
 * when `build` is called.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class SettlementDSL {
    var settlementId: String? = null
    var name: String? = null
    var basePriceMinor: Long? = null
    var sortOrder: Int? = null

    fun build(): Settlement {
        // Unknown fields are not settable here, so every built message has an empty list.
        val msg = Settlement.createPartial(
            settlementId = settlementId ?: "",
            name = name ?: "",
            basePriceMinor = basePriceMinor ?: 0L,
            sortOrder = sortOrder ?: 0
        )

        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
