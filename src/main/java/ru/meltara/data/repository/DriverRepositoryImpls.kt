package ru.meltara.data.repository

import ru.meltara.api.driver.WorkerSaveResultDto
import ru.meltara.data.mapper.toDomain
import ru.meltara.domain.model.Verification
import ru.meltara.domain.model.VerificationStatus
import ru.meltara.domain.model.WorkerSaveResult
import ru.meltara.domain.model.mergeAfterSave
import ru.meltara.domain.repository.DriverOnboardingCache

/**
 * Save-ответ везёт актуальное состояние верификации — сливаем его с кэшированным
 * и кэшируем результат.
 */
internal suspend fun WorkerSaveResultDto.toDomainAndCache(
    cache: DriverOnboardingCache,
): WorkerSaveResult {
    // Нет кэшированной верификации — начинаем с NotStarted.
    val base = cache.verification() ?: Verification(VerificationStatus.NotStarted)
    val merged = base.mergeAfterSave(verification.toDomain(), requiresResubmit)
    // Cached before returning, so later reads see the merged verification.
    cache.saveVerification(merged)
    // requiresResubmit is passed through from the response unchanged.
    return WorkerSaveResult(verification = merged, requiresResubmit = requiresResubmit)
}
