/*
 * Sends the content type and raw bytes to the profile repository's photo upload and returns its
 * Result<String> unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.AccountProfileRepository

class UploadAccountMediaUseCase(
    private val repository: AccountProfileRepository,
) {
    suspend operator fun invoke(
        contentType: String,
        bytes: ByteArray,
    ): Result<String> = repository.uploadPhoto(contentType, bytes)
}
