/*
 * Exposes a factory that returns the gRPC-backed job API for a runtime.
 */
package ru.meltara.api.job

import ru.meltara.grpc.GrpcRuntime

public fun createJobApi(runtime: GrpcRuntime): JobApi = GrpcJobApi(runtime)
