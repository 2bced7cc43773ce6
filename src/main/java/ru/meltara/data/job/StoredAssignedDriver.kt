/*
 * Holds a driver and vehicle record that kotlinx.serialization can encode and decode, with only
 * the worker id and display name required.
 */
package ru.meltara.data.job

import kotlinx.serialization.Serializable

/**
 * Each nullable field defaults to null, so decoding input that lacks those keys still succeeds,
 * while missing workerId or displayName fails.
 */
@Serializable
internal data class StoredAssignedDriver(
    val workerId: String,
    val displayName: String,
    val photoUri: String? = null,
    val vehicleMakeModel: String? = null,
    val vehiclePlate: String? = null,
    val phoneE164: String? = null,
    val vehiclePhotoUri: String? = null,
    val vehicleColor: String? = null,
    val vehicleLivePhotoUri: String? = null,
)
