/*
 * Carries the coordinator that the profile feature uses for navigation.
 */
package ru.meltara.yol.profile

data class ProfileInputModel(
    val coordinator: ProfileCoordinator,
)
