/*
 * Translates the order-history filter DTO into its gRPC enum and builds the gRPC-backed rider API
 * from a shared runtime.
 */
package ru.meltara.api.rider

import ru.meltara.client.rider.v1.DriverOrderHistoryFilter
import ru.meltara.grpc.GrpcRuntime

/**
 * The when has no else branch, so as an expression it compiles only while every DTO value is
 * matched; a new DTO value needs a line here.
 */
internal fun DriverOrderHistoryFilterDto.toProto(): DriverOrderHistoryFilter =
    when (this) {
        DriverOrderHistoryFilterDto.Completed -> DriverOrderHistoryFilter.DriverOrderHistoryFilterCompleted
        DriverOrderHistoryFilterDto.Canceled -> DriverOrderHistoryFilter.DriverOrderHistoryFilterCanceled
        DriverOrderHistoryFilterDto.All -> DriverOrderHistoryFilter.DriverOrderHistoryFilterAll
        DriverOrderHistoryFilterDto.Unspecified -> DriverOrderHistoryFilter.DriverOrderHistoryFilterUnspecified
    }

/**
 * Creates the rider API over gRPC.
 */
fun createRiderApi(runtime: GrpcRuntime): RiderApi =
    GrpcRiderApi(runtime)
