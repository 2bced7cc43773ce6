/*
 * Describes a driver assigned to a job; every field but workerId and displayName defaults to an
 * empty string.
 */
package ru.meltara.api.job

data class AssignedDriverDto(
    val workerId: String,
    val displayName: String,
    val photoUri: String = "",
    val vehicleMakeModel: String = "",
    val vehiclePlate: String = "",
    val phoneE164: String = "",
    val vehiclePhotoUri: String = "",
    val vehicleColor: String = "",
    val vehicleLivePhotoUri: String = "",
)
