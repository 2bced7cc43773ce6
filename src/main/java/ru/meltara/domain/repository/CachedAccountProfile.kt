package ru.meltara.domain.repository

import ru.meltara.domain.model.AccountProfile

/** Кешированный профиль аккаунта вместе с байтами фото. */
data class CachedAccountProfile(
    val profile: AccountProfile,
    val photoBytes: ByteArray?,
)
