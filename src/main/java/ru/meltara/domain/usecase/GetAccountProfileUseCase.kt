/*
 * Fetches the current account profile with no arguments and returns whatever Result the account
 * profile repository produces.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.AccountProfile
import ru.meltara.domain.repository.AccountProfileRepository

class GetAccountProfileUseCase(private val repository: AccountProfileRepository) {
    suspend operator fun invoke(): Result<AccountProfile> = repository.get()
}
