package ru.meltara.data.repository

import kotlinx.serialization.Serializable

/**
 * Профиль пользователя, который храним локально.
 *
 * - [photoUri] - путь к фото.
 * - [phoneE164] - номер в формате E.164.
 */
@Serializable
internal data class StoredAccountProfile(
    val firstName: String,
    val lastName: String,
    val photoUri: String? = null,
    val phoneE164: String? = null,
)
