/*
 * Classifies timeline entries; JobTimelineEvent defaults to StatusChange when no kind is given.
 */
package ru.meltara.domain.model

enum class JobTimelineKind {
    Created,
    StatusChange,
    CustomerRejectedDriver,
    DriverRejectedAssignment,
    WorkerReassigned,
    SearchReopened,
    Canceled,
    NoShowReported,
}
