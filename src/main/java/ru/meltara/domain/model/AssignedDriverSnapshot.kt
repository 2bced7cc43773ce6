/*
 * Holds one order's assigned worker and vehicle details; every optional field defaults to null,
 * and the flags report whether phone and photo are present.
 */
package ru.meltara.domain.model

/**
 * Снимок назначенного исполнителя в контексте конкретного заказа.
 */
data class AssignedDriverSnapshot(
    val workerId: String,
    val displayName: String,
    val photoUri: String? = null,
    val vehicleMakeModel: String? = null,
    val vehiclePlate: String? = null,
    val phoneE164: String? = null,
    val vehiclePhotoUri: String? = null,
    val vehicleColor: String? = null,
    val vehicleLivePhotoUri: String? = null,
) {
    /**
     * Blank strings count as absent, so "  " gives false.
     */
    val hasPhone: Boolean get() = !phoneE164.isNullOrBlank()
    val hasPhoto: Boolean get() = !photoUri.isNullOrBlank()
}
