package ru.meltara.auth

/** Why the client-side session was dropped. */
enum class SessionEndReason {
    /**
     * Default reason when clearSession is called without one.
     */
    Expired,
    SignedOut,
    AccountSuspended,
    DeviceBanned,
}
