/*
 * Registers or unregisters a push token, and unregister's token argument defaults to null.
 */
package ru.meltara.domain.repository

interface PushDeviceRepository {
    suspend fun registerToken(fcmToken: String): Result<Unit>
    suspend fun unregisterToken(fcmToken: String? = null): Result<Unit>
}
