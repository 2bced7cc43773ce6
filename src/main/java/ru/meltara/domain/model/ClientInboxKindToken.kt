/*
 * Matches a raw token case-sensitively against inbox kind names, returning null when none match.
 */
@file:JvmName("ClientInboxItemKt")

package ru.meltara.domain.model

internal fun parseClientInboxKindToken(raw: String): ClientInboxKind? =
    ClientInboxKind.entries.firstOrNull { it.name == raw }
