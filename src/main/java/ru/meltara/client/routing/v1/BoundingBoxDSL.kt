/*
 * Collects bounding-box coordinates in nullable mutable properties and turns them into an
 * immutable BoundingBox in build. Any coordinate left null becomes 0.0 there and is therefore
 * omitted when the box is serialized.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class BoundingBoxDSL {
    public var minLatitude: Double? = null

    public var minLongitude: Double? = null

    public var maxLatitude: Double? = null

    public var maxLongitude: Double? = null

    public fun build(): BoundingBox {
        val msg = BoundingBox.createPartial(
            minLatitude = minLatitude ?: 0.0,
            minLongitude = minLongitude ?: 0.0,
            maxLatitude = maxLatitude ?: 0.0,
            maxLongitude = maxLongitude ?: 0.0)
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
