/*
 * Callbacks for going back, opening a job or reason, and ordering again.
 */
package ru.meltara.feature.yoljobs

public interface YolJobsCoordinator {
    public fun onBack()
    public fun onOpenJob(jobId: String)
    public fun onOpenReason(jobId: String, kind: YolJobReasonKind)
    public fun onOrderAgain()
}
