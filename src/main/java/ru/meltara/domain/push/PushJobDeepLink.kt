package ru.meltara.domain.push

import kotlin.text.Regex

/**
 * Custom URL schemes accepted for job deep links, one per app, in the form `aspan-yol://job/<uuid>`
 * or `aspan-yoldas://job/<uuid>`. Links with other schemes are ignored.
 */
object PushJobDeepLink {
    const val YOL_URL_SCHEME = "aspan-yol"
    const val YOLDAS_URL_SCHEME = "aspan-yoldas"

    private val schemes = setOf(YOL_URL_SCHEME, YOLDAS_URL_SCHEME)

    /**
     * Accepts only the hyphenated 8-4-4-4-12 hex form, in either letter case.
     */
    private val jobIdPattern = Regex(
        pattern = "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$"
    )

    /**
     * Extracts the job id: the last path segment when the host is `"job"`, otherwise the segment
     * following a leading `"job"` segment. Returns null unless it is a valid job id.
     *
     * @param host URI host, may be null or empty.
     * @param pathSegments URI segments without leading `/`.
     */
    fun jobIdFromUri(host: String?, pathSegments: List<String>): String? {
        val candidate = when {
            // With host "job" the last segment is taken, so any segments before the id are
            // ignored.
            host == "job" -> pathSegments.lastOrNull()
            pathSegments.firstOrNull() == "job" -> pathSegments.getOrNull(1)
            else -> null
        }
        return candidate?.trim()?.takeIf { it.isNotEmpty() && it != "/" }?.takeIf { isJobId(it) }
    }

    /**
     * Builds `<scheme>://job/<id>` for a supported scheme and a valid job id, otherwise null.
     */
    fun liveActivityUrl(scheme: String, jobId: String): String? {
        if (scheme !in schemes) return null
        val id = jobId.trim()
        if (!isJobId(id)) return null
        return "$scheme://job/$id"
    }

    fun jobIdFromUrl(raw: String): String? {
        val trimmed = raw.trim()
        val schemeSep = trimmed.indexOf("://")
        // -1 means there is no "://" and 0 means an empty scheme. Both are rejected. Scheme
        // matching is case-sensitive.
        if (schemeSep <= 0) return null
        val scheme = trimmed.substring(0, schemeSep)
        if (scheme !in schemes) return null
        val afterScheme = trimmed.substring(schemeSep + 3)
        val pathQuery = afterScheme.substringBefore('?').substringBefore('#')
        val segments = pathQuery.split('/').filter { it.isNotEmpty() }
        return jobIdFromUri(segments.firstOrNull(), segments.drop(1))
    }

    fun isJobId(raw: String): Boolean = jobIdPattern.matches(raw.trim())
}
