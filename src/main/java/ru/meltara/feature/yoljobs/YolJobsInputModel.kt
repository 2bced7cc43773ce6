/*
 * Input for the list assembler, carrying the coordinator that receives navigation callbacks.
 */
package ru.meltara.feature.yoljobs

public data class YolJobsInputModel(
    public val coordinator: YolJobsCoordinator,
)
