/*
 * Stores three onboarding values (driver profile, vehicle and verification) as JSON strings in a
 * LocalStore under the fixed keys "driver_profile", "vehicle" and "verification". Each save method
 * maps the domain object to a serializable Stored shape, with enums reduced to their names, and
 * the matching read method reverses that mapping. The read, save and clear methods share these
 * keys, so a renamed key must change in all of them. clear removes the three keys one after
 * another.
 */
package ru.meltara.data.driver

import kotlinx.serialization.json.Json
import ru.meltara.data.storage.LocalStore
import ru.meltara.domain.model.DriverProfile
import ru.meltara.domain.model.RejectionReason
import ru.meltara.domain.model.Vehicle
import ru.meltara.domain.model.VehicleType
import ru.meltara.domain.model.Verification
import ru.meltara.domain.model.VerificationStatus
import ru.meltara.domain.repository.DriverOnboardingCache

// Blobs written by an older build may carry fields these shapes no longer have.
private val json = Json { ignoreUnknownKeys = true }

/**
 * LocalStore-backed save/restore of the onboarding screens' data so an in-progress
 * application survives process death. Values are small JSON blobs under stable keys; a missing
 * blob reads as null, and an unknown enum name falls back to a default value.
 */
internal class DriverOnboardingCacheImpl(
    private val store: LocalStore,
) : DriverOnboardingCache {

    override suspend fun profile(): DriverProfile? =
        store.getString("driver_profile")?.let {
            // If the JSON is malformed or lacks a field that has no default, such as firstName,
            // decodeFromString throws, and nothing here catches it.
            val stored = json.decodeFromString<StoredProfile>(it)
            DriverProfile(stored.firstName, stored.lastName, stored.photoUri)
        }

    override suspend fun vehicle(): Vehicle? =
        store.getString("vehicle")?.let {
            // The type is stored by its enum name. If a VehicleType constant is renamed, blobs
            // saved under the old name read back as Car.
            val stored = json.decodeFromString<StoredVehicle>(it)
            // Unknown type names fall back to a car.
            val type = runCatching { VehicleType.valueOf(stored.type) }.getOrDefault(VehicleType.Car)
            Vehicle(
                type,
                stored.brand,
                stored.model,
                stored.year,
                stored.color,
                stored.licensePlate,
                stored.photoUri,
            )
        }

    override suspend fun verification(): Verification? =
        store.getString("verification")
            ?.let {
                // Status is matched by name like the vehicle type, so a renamed VerificationStatus
                // constant turns older saved applications back into NotStarted.
                val stored = json.decodeFromString<StoredVerification>(it)
                // Unknown status names fall back to "not started".
                val status = runCatching { VerificationStatus.valueOf(stored.status) }
                    .getOrDefault(VerificationStatus.NotStarted)
                Verification(
                    status,
                    stored.reasons.map { reason -> RejectionReason(reason.field, reason.message) },
                    stored.complianceLockActive,
                )
            }

    override suspend fun saveProfile(profile: DriverProfile) {
        // Writing the key again replaces the earlier profile blob outright. Fields are not merged.
        store.putString(
            "driver_profile",
            json.encodeToString(
                StoredProfile.serializer(),
                StoredProfile(profile.firstName, profile.lastName, profile.photoUri),
            ),
        )
    }

    override suspend fun saveVehicle(vehicle: Vehicle) {
        store.putString(
            "vehicle",
            json.encodeToString(
                StoredVehicle.serializer(),
                StoredVehicle(
                    vehicle.type.name,
                    vehicle.brand,
                    vehicle.model,
                    vehicle.year,
                    vehicle.color,
                    vehicle.licensePlate,
                    vehicle.photoUri,
                ),
            ),
        )
    }

    override suspend fun saveVerification(verification: Verification) {
        store.putString(
            "verification",
            json.encodeToString(
                StoredVerification.serializer(),
                StoredVerification(
                    verification.status.name,
                    verification.reasons.map { StoredReason(it.field, it.message) },
                    verification.complianceLockActive,
                ),
            ),
        )
    }

    /**
     * After these deletes, profile(), vehicle() and verification() all return null until the next
     * save.
     */
    override suspend fun clear() {
        store.delete("driver_profile")
        store.delete("vehicle")
        store.delete("verification")
    }
}
