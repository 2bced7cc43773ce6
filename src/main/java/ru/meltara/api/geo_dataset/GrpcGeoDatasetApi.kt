/*
 * Adapts the gRPC geo dataset service to GeoDatasetApi by building requests with the generated DSL
 * builders and mapping replies into DTOs. Reading dataset metadata is a single call run through
 * runtime.caller as an idempotent read under the configured default deadline, and it yields a
 * Result. The two downloads are cold flows instead: when collected, each fetches call metadata,
 * opens a server stream under a 45-minute deadline and re-emits every chunk as a
 * GeoDatasetFileChunkDto. Every call creates a new stub on the shared runtime channel.
 */
package ru.meltara.api.geo_dataset

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.meltara.client.geo_dataset.v1.DownloadDatasetFileRequestDSL
import ru.meltara.client.geo_dataset.v1.GeoDatasetServiceStub
import ru.meltara.client.geo_dataset.v1.GetCurrentDatasetRequestDSL
import ru.meltara.client.geo_dataset.v1.GetPlacesPatchRequestDSL
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind
import kotlin.time.Duration.Companion.minutes

internal class GrpcGeoDatasetApi(private val runtime: GrpcRuntime) : GeoDatasetApi {

    /**
     * The block receives the call metadata from runtime.caller.call, and the DTO it builds becomes
     * the value of the returned Result.
     */
    override suspend fun getCurrentDataset(territory: String): Result<GeoDatasetMetaDto> =
        runtime.caller.call(RpcKind.IdempotentRead, false) { metadata ->
            val meta = GeoDatasetServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
                .getCurrentDataset(GetCurrentDatasetRequestDSL().apply { this.territory = territory }.build(), metadata)
            GeoDatasetMetaDto(
                datasetId = meta.datasetId,
                datasetVersion = meta.datasetVersion,
                schemaVersion = meta.schemaVersion,
                totalBytes = meta.totalBytes,
                attribution = meta.attribution,
                files = meta.filesList.map {
                    GeoDatasetFileDto(
                        relativePath = it.relativePath,
                        sha256 = it.sha256,
                        bytes = it.bytes,
                        component = it.component,
                    )
                },
                releaseSeq = meta.releaseSeq,
                previousDatasetVersion = meta.previousDatasetVersion.ifBlank { null },
            )
        }

    override fun downloadDatasetFile(datasetVersion: String, relativePath: String): Flow<GeoDatasetFileChunkDto> =
        flow {
            // Nothing runs until the flow is collected, and getOrThrow turns a metadata failure
            // into an exception that reaches the collector.
            val metadata = runtime.caller.callMetadata(false).getOrThrow()
            val call = GeoDatasetServiceStub(runtime.channel).withDeadlineAfter(DownloadDeadline)
                .downloadDatasetFile(
                    DownloadDatasetFileRequestDSL().apply {
                        this.datasetVersion = datasetVersion
                        this.relativePath = relativePath
                    }.build(),
                    metadata,
                )
            // Chunks are forwarded in arrival order, with offset and totalBytes passed through
            // unchanged.
            call.collect { chunk ->
                emit(GeoDatasetFileChunkDto(data = chunk.data, offset = chunk.offset, totalBytes = chunk.totalBytes))
            }
        }

    override fun downloadPlacesPatch(
        fromVersion: String,
        toVersion: String,
        territory: String,
    ): Flow<GeoDatasetFileChunkDto> = flow {
        val metadata = runtime.caller.callMetadata(false).getOrThrow()
        // This follows the same steps as downloadDatasetFile, but the request names a territory
        // and a fromVersion to toVersion range.
        val call = GeoDatasetServiceStub(runtime.channel).withDeadlineAfter(DownloadDeadline).getPlacesPatch(
            GetPlacesPatchRequestDSL().apply {
                this.territory = territory
                this.fromVersion = fromVersion
                this.toVersion = toVersion
            }.build(),
            metadata,
        )
        call.collect { chunk ->
            emit(GeoDatasetFileChunkDto(data = chunk.data, offset = chunk.offset, totalBytes = chunk.totalBytes))
        }
    }

    private companion object {
        /**
         * Because withDeadlineAfter counts from when the stream opens, this one deadline must
         * cover the whole transfer in both downloads.
         */
        val DownloadDeadline = 45.minutes
    }
}
