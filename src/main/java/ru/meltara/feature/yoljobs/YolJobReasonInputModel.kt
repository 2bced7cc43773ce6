/*
 * Bundles a job id, a reason kind and a coordinator into one input value.
 */
package ru.meltara.feature.yoljobs

data class YolJobReasonInputModel(
	val jobId: String,
	val kind: YolJobReasonKind,
	val coordinator: YolJobsCoordinator,
)
