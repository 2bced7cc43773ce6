/*
 * Takes a job id from a tapped push intent, preferring the extra over the deep-link URI, and
 * stashes it with its type and event id for later navigation.
 */
package ru.meltara.data.push

import android.content.Intent
import ru.meltara.domain.push.PendingPushNavigation
import ru.meltara.domain.push.PushJobDeepLink

/** Читает jobId из intent при тапе по системному пушу/ссылке. */
object PushIntentReader {
    fun consume(intent: Intent?) {
        if (intent == null) return
        val fromExtra = intent.getStringExtra(PushExtras.JOB_ID)?.takeIf { it.isNotBlank() }
        val fromUri =
            intent.data?.let { uri ->
                PushJobDeepLink.jobIdFromUri(uri.host, uri.pathSegments)
            }
        // Intents with neither a non-blank extra nor a job id from the URI are ignored.
        val jobId = fromExtra ?: fromUri ?: return
        if (jobId.isBlank()) return
        PendingPushNavigation.stash(
            jobId = jobId,
            type = intent.getStringExtra(PushExtras.TYPE)?.takeIf { it.isNotBlank() },
            eventId =
                intent.getStringExtra(PushExtras.EVENT_ID)?.takeIf { it.isNotBlank() },
        )
    }
}
