/*
 * Carries a Verification and a requiresResubmit flag, the same two inputs mergeAfterSave takes.
 */
package ru.meltara.domain.model

data class WorkerSaveResult(
    val verification: Verification,
    val requiresResubmit: Boolean,
)
