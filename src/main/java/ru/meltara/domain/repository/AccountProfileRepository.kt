package ru.meltara.domain.repository

import ru.meltara.domain.model.AccountProfile

/** Серверный профиль аккаунта. */
interface AccountProfileRepository {
    /** Возвращает профиль аккаунта. */
    suspend fun get(): Result<AccountProfile>

    /** Сохраняет имя, фамилию и фото профиля. */
    suspend fun save(firstName: String, lastName: String, photoUri: String?): Result<AccountProfile>

    /** Загружает фото профиля и возвращает ссылку на него. */
    suspend fun uploadPhoto(contentType: String, bytes: ByteArray): Result<String>

    /** Скачивает байты фото по ссылке [mediaRef]. */
    suspend fun downloadPhoto(mediaRef: String): Result<ByteArray>

    /** Удаляет аккаунт после явного подтверждения. */
    suspend fun delete(confirmation: String): Result<Unit>
}
