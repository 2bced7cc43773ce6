package ru.meltara.feature.yoljobs

/**
 * Input for yol job details.
 */
data class YolJobDetailsInputModel(
	val jobId: String,
	val coordinator: YolJobsCoordinator,
)
