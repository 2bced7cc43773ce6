/*
 * Performs worker media uploads and downloads as streaming gRPC calls through the runtime's
 * caller, which passes in request metadata and returns a Result. Upload turns the byte array into
 * a flow of chunk messages, streams it to uploadWorkerMedia, and maps the single reply to a DTO.
 * Download collects the server's chunk stream, keeping the content type and the non-empty data
 * pieces. Both calls use the configured stream deadline; upload is tagged as a mutation and
 * download as an idempotent read.
 */
package ru.meltara.api.driver

import kotlinx.coroutines.flow.flow
import ru.meltara.client.worker.v1.GetWorkerMediaRequestDSL
import ru.meltara.client.worker.v1.UploadWorkerMediaChunkDSL
import ru.meltara.client.worker.v1.WorkerMediaKind
import ru.meltara.client.worker.v1.WorkerServiceStub
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

class GrpcWorkerMediaApi(
    private val runtime: GrpcRuntime,
) : WorkerMediaApi {

    override suspend fun upload(
        kind: WorkerMediaKindDto,
        contentType: String,
        bytes: ByteArray,
    ): Result<UploadedWorkerMediaDto> {
        // This when is exhaustive over the DTO kinds, so adding a kind forces a new mapping here.
        val protoKind = when (kind) {
            WorkerMediaKindDto.Profile -> WorkerMediaKind.WorkerMediaKindProfile
            WorkerMediaKindDto.Vehicle -> WorkerMediaKind.WorkerMediaKindVehicle
        }
        return runtime.caller.call(RpcKind.Mutation) { metadata ->
            // 64 KiB chunks; kind and content type travel only in the first one,
            // and an empty payload still sends a single chunk.
            val requests =
                flow {
                    // Example: 150,000 bytes give the slices 0–65,536, 65,536–131,072 and
                    // 131,072–150,000, which is three chunks, and the last one holds 18,928 bytes.
                    var offset = 0
                    var first = true
                    while (offset < bytes.size || first) {
                        val end = minOf(offset + 65_536, bytes.size)
                        val slice =
                            if (offset < end) {
                                bytes.copyOfRange(
                                    offset,
                                    end,
                                )
                            } else {
                                ByteArray(
                                    0,
                                )
                            }
                        emit(
                            UploadWorkerMediaChunkDSL().apply {
                                if (first) {
                                    this.kind = protoKind
                                    this.contentType = contentType
                                }
                                data = slice
                            }.build(),
                        )
                        first = false
                        offset = end
                        if (bytes.isEmpty()) break
                    }
                }
            // The flow body runs only when the stub collects it during the call.
            val response =
                WorkerServiceStub(runtime.channel)
                    .withDeadlineAfter(runtime.config.streamDeadline)
                    .uploadWorkerMedia(requests, metadata = metadata)
            UploadedWorkerMediaDto(
                mediaRef = response.mediaRef,
                contentType = response.contentType,
                bytes = response.bytes,
                sha256 = response.sha256,
            )
        }
    }

    override suspend fun download(mediaRef: String): Result<DownloadedWorkerMediaDto> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            val bytes = mutableListOf<ByteArray>()
            // If no chunk has a non-blank content type, the fallback below applies. If several do,
            // the last one wins.
            var contentType = ""
            WorkerServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.streamDeadline)
                .getWorkerMedia(
                    request = GetWorkerMediaRequestDSL().apply { this.mediaRef = mediaRef }.build(),
                    metadata = metadata,
                )
                .collect { chunk ->
                    if (chunk.contentType.isNotBlank()) {
                        contentType = chunk.contentType
                    }
                    // Empty data chunks are skipped, and the kept pieces go to concatChunks in the
                    // order they arrived.
                    if (chunk.data.isNotEmpty()) {
                        bytes += chunk.data
                    }
                }
            DownloadedWorkerMediaDto(
                contentType = contentType.ifBlank { "application/octet-stream" },
                bytes = concatChunks(bytes),
            )
        }
}
