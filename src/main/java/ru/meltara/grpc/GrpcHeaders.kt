/*
 * Defines the metadata keys the client sends, helpers that write and read bearer tokens, and a
 * check that classifies ban errors by message text.
 */
package ru.meltara.grpc

import io.github.obleria.kmpgrpc.core.metadata.Key
import io.github.obleria.kmpgrpc.core.metadata.Metadata

object GrpcHeaders {
    val AUTHORIZATION = Key.AsciiKey("authorization")
    val DEVICE_ID = Key.AsciiKey("x-device-id")
    val APP_ID = Key.AsciiKey("x-app-id")
}

fun String.bearerMetadata(): Metadata =
    Metadata.empty().withEntry(GrpcHeaders.AUTHORIZATION, "Bearer $this")

/** Извлекает access-токен из `authorization: Bearer …`. */
fun Metadata.bearerAccessToken(): String? {
    val raw = get(GrpcHeaders.AUTHORIZATION) ?: return null
    return when {
        // "Bearer " followed by a blank token yields null, while a non-blank value without the
        // prefix is returned whole as the token.
        raw.startsWith("Bearer ") -> raw.removePrefix("Bearer ").takeIf { it.isNotBlank() }
        raw.isBlank() -> null
        else -> raw
    }
}

fun RpcError.isIdentityBan(): Boolean =
    this is RpcError.PermissionDenied &&
        (
            message.contains("Device banned", ignoreCase = true) ||
                message.contains("Account suspended", ignoreCase = true)
            )
