/*
 * Converts the identity API's account profile DTO into the domain AccountProfile. Names and photo
 * are copied as they are. The raw phone string is normalised into an optional PhoneNumber by
 * mapAccountPhone.
 */
@file:JvmName("AccountProfileRepositoryImplKt")

package ru.meltara.data.repository

import ru.meltara.api.identity.AccountProfileDto
import ru.meltara.domain.model.AccountProfile
import ru.meltara.domain.model.PhoneNumber

fun AccountProfileDto.toDomain(): AccountProfile =
    AccountProfile(
        firstName = firstName,
        lastName = lastName,
        photoUri = photoUri,
        phone = mapAccountPhone(phone),
    )

/** Пустая строка даёт null; иначе parseRu, а при неудаче — PhoneNumber(trimmed) или null. */
fun mapAccountPhone(raw: String): PhoneNumber? {
    val trimmed = raw.trim()
    if (trimmed.isEmpty()) return null
    // Any exception from the PhoneNumber constructor is caught here and yields null instead.
    return PhoneNumber.parseRu(trimmed) ?: runCatching { PhoneNumber(trimmed) }.getOrNull()
}
