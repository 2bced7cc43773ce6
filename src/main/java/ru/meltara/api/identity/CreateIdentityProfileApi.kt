/*
 * Builds an IdentityProfileApi from a GrpcRuntime and offers internal helpers: one maps a wire
 * AccountProfile to AccountProfileDto, one joins byte chunks into one array.
 */
@file:JvmName("GrpcIdentityProfileApiKt")

package ru.meltara.api.identity

import ru.meltara.client.identity.v1.AccountProfile
import ru.meltara.grpc.GrpcRuntime

internal fun AccountProfile.toDto(): AccountProfileDto =
    AccountProfileDto(
        firstName = firstName,
        lastName = lastName,
        photoUri = photoUri.ifBlank { null },
        phone = phone,
    )

private const val UploadChunkSize = 64 * 1024

internal fun concatAccountChunks(chunks: List<ByteArray>): ByteArray {
    if (chunks.isEmpty()) return ByteArray(0)
    // A single chunk comes back as the same array, not a copy.
    if (chunks.size == 1) return chunks.first()
    var total = 0
    for (chunk in chunks) {
        total += chunk.size
    }
    val out = ByteArray(total)
    var offset = 0
    for (chunk in chunks) {
        chunk.copyInto(out, offset)
        offset += chunk.size
    }
    return out
}

fun createIdentityProfileApi(runtime: GrpcRuntime): IdentityProfileApi =
    GrpcIdentityProfileApi(runtime)
