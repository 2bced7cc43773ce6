/*
 * Converts each LocationUpdateDto with toProto and emits the result downstream, one emission per
 * upstream item.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.FlowCollector

import ru.meltara.client.rider.v1.LocationUpdate

class UpdateLocationMapCollector(private val downstream: FlowCollector<LocationUpdate>) :
    FlowCollector<LocationUpdateDto> {
    override suspend fun emit(value: LocationUpdateDto) {
        downstream.emit(value.toProto())
    }
}
