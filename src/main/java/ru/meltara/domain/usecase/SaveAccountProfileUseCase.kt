/*
 * Saves the account's first name, last name and optional photo URI by delegating to the repository
 * and returning its result unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.AccountProfile
import ru.meltara.domain.repository.AccountProfileRepository

class SaveAccountProfileUseCase(
    private val repository: AccountProfileRepository,
) {
    suspend operator fun invoke(
        firstName: String,
        lastName: String,
        photoUri: String?,
    ): Result<AccountProfile> = repository.save(firstName, lastName, photoUri)
}
