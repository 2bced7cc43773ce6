package ru.meltara.client.type.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class MoneyDSL {
    public var amountMinor: Long? = null

    public var currency: String? = null

    /**
     * @return The created message.
     * @throws UninitializedMessageException If the message is not fully initialized.
     */
    @Suppress("RedundantVisibilityModifier")
    public fun build(): Money {
        // Unset properties become 0 and "". The check below cannot throw, since
        // Money.isInitialized is always true.
        val msg=Money.createPartial(amountMinor ?: 0L,currency ?: "")
        if(!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
