package ru.meltara.domain.model

/**
 * Keeps the saved status and reasons. A terminal status (Approved/Rejected) clears
 * the compliance lock; otherwise the lock stays if the current state, a required
 * resubmit or the saved state asks for it.
 */
fun Verification.mergeAfterSave(saved: Verification, requiresResubmit: Boolean): Verification {
    // A terminal status always turns the lock off, even if any source had it on. Pending with
    // requiresResubmit keeps it on.
    val blocksTerminal = when (saved.status) {
        VerificationStatus.Approved, VerificationStatus.Rejected -> false
        else ->
            complianceLockActive ||
                requiresResubmit ||
                saved.complianceLockActive
    }
    // Status and reasons always come from saved; the receiver adds only its lock flag.
    return Verification(
        status = saved.status,
        reasons = saved.reasons,
        complianceLockActive = blocksTerminal,
    )
}
