/*
 * Downloads the bytes of an account photo by its media reference and passes the repository's
 * Result through untouched.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.AccountProfileRepository

class GetAccountMediaUseCase(private val repository: AccountProfileRepository) {
    suspend operator fun invoke(mediaRef: String): Result<ByteArray> = repository.downloadPhoto(mediaRef)
}
