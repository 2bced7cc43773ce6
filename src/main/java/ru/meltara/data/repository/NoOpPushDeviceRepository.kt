package ru.meltara.data.repository

import ru.meltara.domain.repository.PushDeviceRepository

/** Реализация, которая ничего не регистрирует и всегда возвращает успех. */
object NoOpPushDeviceRepository : PushDeviceRepository {
    /**
     * Both calls ignore the token; callers never get a failure here.
     */
    override suspend fun registerToken(fcmToken: String) = Result.success(Unit)

    override suspend fun unregisterToken(fcmToken: String?) = Result.success(Unit)
}
