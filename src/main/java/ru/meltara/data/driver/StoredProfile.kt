package ru.meltara.data.driver

import kotlinx.serialization.Serializable

/** On-disk shape of the driver profile used by [DriverOnboardingCacheImpl]. */
@Serializable
internal data class StoredProfile(
    val firstName: String,
    val lastName: String,
    val photoUri: String? = null,
)
