/*
 * Declares suspending storage for a driver's onboarding profile, vehicle and verification, each
 * saved and read separately. Getters return nullable values, and clear resets the store.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.DriverProfile
import ru.meltara.domain.model.Vehicle
import ru.meltara.domain.model.Verification

interface DriverOnboardingCache {
    suspend fun profile(): DriverProfile?

    suspend fun vehicle(): Vehicle?

    suspend fun verification(): Verification?

    suspend fun saveProfile(profile: DriverProfile)

    suspend fun saveVehicle(vehicle: Vehicle)

    suspend fun saveVerification(verification: Verification)

    suspend fun clear()
}
