/*
 * Declares suspending account operations for profile read and save, media upload and download, and
 * account deletion; each wraps its outcome in a Result.
 */
package ru.meltara.api.identity

interface IdentityProfileApi {
    suspend fun getAccountProfile(): Result<AccountProfileDto>
    suspend fun saveAccountProfile(
        firstName: String,
        lastName: String,
        photoUri: String?,
    ): Result<AccountProfileDto>

    suspend fun uploadAccountMedia(
        contentType: String,
        bytes: ByteArray,
    ): Result<UploadedAccountMediaDto>

    /** Загрузка бинарного медиа по [mediaRef]. */
    suspend fun downloadAccountMedia(mediaRef: String): Result<DownloadedAccountMediaDto>
    suspend fun deleteAccount(confirmation: String): Result<Unit>
}
