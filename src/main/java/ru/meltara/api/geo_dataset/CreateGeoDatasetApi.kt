@file:JvmName("GeoDatasetApiKt")

package ru.meltara.api.geo_dataset

import ru.meltara.grpc.GrpcRuntime

/**
 * Создаёт [GeoDatasetApi] поверх [runtime].
 */
fun createGeoDatasetApi(runtime: GrpcRuntime): GeoDatasetApi = GrpcGeoDatasetApi(runtime)
