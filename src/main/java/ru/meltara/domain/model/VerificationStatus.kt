/*
 * Four verification states; mergeAfterSave treats Approved and Rejected as terminal and clears the
 * lock.
 */
package ru.meltara.domain.model

enum class VerificationStatus {
    NotStarted,
    Pending,
    Approved,
    Rejected,
}
