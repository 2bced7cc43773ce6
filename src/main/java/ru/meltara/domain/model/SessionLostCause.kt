/*
 * Lists the reasons a user session can be reported as ended.
 */
package ru.meltara.domain.model

enum class SessionLostCause {
    Expired,
    SignedOut,
    AccountSuspended,
    DeviceBanned,
}
