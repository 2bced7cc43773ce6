/*
 * Presents a flow of LocationUpdateDto values as a flow of LocationUpdate, converting each item as
 * it is collected.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.meltara.client.rider.v1.LocationUpdate

class UpdateLocationFlow(private val upstream: Flow<LocationUpdateDto>) : Flow<LocationUpdate> {
    override suspend fun collect(collector: FlowCollector<LocationUpdate>) {
        upstream.collect(UpdateLocationMapCollector(collector))
    }
}
