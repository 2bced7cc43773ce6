/*
 * Adapts the identity gRPC service to IdentityProfileApi by running each operation through
 * runtime.caller.call, which supplies the metadata and yields a Result. Every method builds a
 * fresh stub on runtime.channel with a deadline, sends one request and maps the reply to a DTO.
 * Reads are tagged RpcKind.IdempotentRead and writes RpcKind.Mutation. The two media methods use
 * the stream deadline instead of the default one: upload sends the bytes as a client stream of
 * chunks, and download collects a server stream of chunks.
 */
package ru.meltara.api.identity

import kotlinx.coroutines.flow.flow
import ru.meltara.client.identity.v1.DeleteAccountRequestDSL
import ru.meltara.client.identity.v1.GetAccountMediaRequestDSL
import ru.meltara.client.identity.v1.GetAccountProfileRequestDSL
import ru.meltara.client.identity.v1.IdentityServiceStub
import ru.meltara.client.identity.v1.SaveAccountProfileRequestDSL
import ru.meltara.client.identity.v1.UploadAccountMediaChunkDSL
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

class GrpcIdentityProfileApi(
    private val runtime: GrpcRuntime
) : IdentityProfileApi {
    override suspend fun getAccountProfile(): Result<AccountProfileDto> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            val stub = IdentityServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            val response = stub.getAccountProfile(GetAccountProfileRequestDSL().build(), metadata)
            response.profile.toDto()
        }

    override suspend fun saveAccountProfile(
        firstName: String,
        lastName: String,
        photoUri: String?
    ): Result<AccountProfileDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            val stub = IdentityServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            val response = stub.saveAccountProfile(
                SaveAccountProfileRequestDSL().apply {
                    this.firstName = firstName
                    this.lastName = lastName
                    // A null photoUri is sent as an empty string, so on the wire null and "" look
                    // the same.
                    this.photoUri = photoUri.orEmpty()
                }.build(),
                metadata
            )
            response.profile.toDto()
        }

    override suspend fun deleteAccount(confirmation: String): Result<Unit> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            val stub = IdentityServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            stub.deleteAccount(
                DeleteAccountRequestDSL().apply { this.confirmation = confirmation }.build(),
                metadata
            )
            // The reply is ignored, so only success or failure reaches the Result.
            Unit
        }

    override suspend fun uploadAccountMedia(
        contentType: String,
        bytes: ByteArray
    ): Result<UploadedAccountMediaDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            // Sends the payload in 64 KiB chunks; the content type goes only with the first one,
            // and an empty payload still yields a single empty chunk.
            val requests = flow {
                var offset = 0
                var first = true
                // The `|| first` part makes the loop run once even for an empty array. For
                // example, 150000 bytes give chunks 0..65536, 65536..131072 and 131072..150000,
                // which is three messages, the last holding 18928 bytes.
                while (offset < bytes.size || first) {
                    val end = minOf(offset + 65536, bytes.size)
                    val chunk = if (offset < end) bytes.copyOfRange(offset, end) else ByteArray(0)
                    emit(
                        UploadAccountMediaChunkDSL().apply {
                            if (first) this.contentType = contentType
                            this.data = chunk
                        }.build()
                    )
                    first = false
                    offset = end
                    if (bytes.isEmpty()) break
                }
            }
            // The requests flow is cold, so no chunk is copied or emitted until the streaming call
            // collects it under this stub's deadline.
            val stub = IdentityServiceStub(runtime.channel).withDeadlineAfter(runtime.config.streamDeadline)
            val response = stub.uploadAccountMedia(requests, metadata)
            UploadedAccountMediaDto(
                mediaRef = response.mediaRef,
                contentType = response.contentType,
                bytes = response.bytes,
                sha256 = response.sha256
            )
        }

    override suspend fun downloadAccountMedia(mediaRef: String): Result<DownloadedAccountMediaDto> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            var contentType = ""
            val chunks = mutableListOf<ByteArray>()
            val stub = IdentityServiceStub(runtime.channel).withDeadlineAfter(runtime.config.streamDeadline)
            stub.getAccountMedia(
                GetAccountMediaRequestDSL().apply { this.mediaRef = mediaRef }.build(),
                metadata
            ).collect { chunk ->
                if (chunk.contentType.isNotBlank()) contentType = chunk.contentType
                if (chunk.data.isNotEmpty()) chunks += chunk.data
            }
            // If no chunk carried a content type, the result falls back to
            // application/octet-stream.
            DownloadedAccountMediaDto(
                contentType = contentType.ifBlank { "application/octet-stream" },
                bytes = concatAccountChunks(chunks)
            )
        }
}
