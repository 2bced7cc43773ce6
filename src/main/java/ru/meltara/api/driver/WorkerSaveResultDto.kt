/*
 * Outcome of a save: updated verification plus whether resubmission is required.
 */
package ru.meltara.api.driver

data class WorkerSaveResultDto(
    val verification: VerificationDto,
    val requiresResubmit: Boolean,
)
