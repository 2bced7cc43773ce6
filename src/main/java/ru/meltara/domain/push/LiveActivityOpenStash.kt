/*
 * Stashes a pending live-presence tap for the job id parsed from the URL; returns false when the
 * URL yields none.
 */
package ru.meltara.domain.push

fun stashLiveActivityOpen(url: String): Boolean {
    val jobId = PushJobDeepLink.jobIdFromUrl(url) ?: return false
    PendingPushNavigation.stash(jobId, LIVE_PRESENCE_TAP_TYPE)
    return true
}
