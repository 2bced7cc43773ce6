package ru.meltara.client.type.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GeoPointDSL {
    public var latitude: Double? = null

    public var longitude: Double? = null

    /**
     * @return The created message.
     * @throws UninitializedMessageException If the message is not fully initialized.
     */
    @Suppress("RedundantVisibilityModifier")
    public fun build(): GeoPoint {
        // Unset properties become 0.0. The check below cannot throw, since GeoPoint.isInitialized
        // is always true.
        val msg=GeoPoint.createPartial(latitude ?: 0.0,longitude ?: 0.0)
        if(!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
