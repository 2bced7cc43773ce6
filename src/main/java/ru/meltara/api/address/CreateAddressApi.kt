/*
 * Factory exposing the gRPC-backed implementation only as the AddressApi interface.
 */
package ru.meltara.api.address

import ru.meltara.grpc.GrpcRuntime

fun createAddressApi(runtime: GrpcRuntime): AddressApi = GrpcAddressApi(runtime)
