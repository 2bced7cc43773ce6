package ru.meltara.data.driver

import kotlinx.serialization.Serializable

/** On-disk shape of the vehicle used by [DriverOnboardingCacheImpl]; the type is a [ru.meltara.domain.model.VehicleType] name. */
@Serializable
internal data class StoredVehicle(
    val type: String,
    val brand: String? = null,
    val model: String? = null,
    val year: Int? = null,
    val color: String? = null,
    val licensePlate: String? = null,
    val photoUri: String? = null,
)
