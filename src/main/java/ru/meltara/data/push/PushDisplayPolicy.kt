package ru.meltara.data.push

import ru.meltara.domain.push.OwnActionPushGate

/**
 * При notification-payload пуш уже показан ОС; локально постим его только в foreground.
 */
internal fun shouldPostLocalNotification(
    systemNotificationPayload: Boolean,
    appInForeground: Boolean,
): Boolean = !systemNotificationPayload || appInForeground

/**
 * Push о действии самого пользователя не показываем; иначе решает [shouldPostLocalNotification].
 */
fun shouldPresentRemotePush(
    systemNotificationPayload: Boolean,
    appInForeground: Boolean,
    jobId: String?,
    type: String?,
    nowMs: Long,
): Boolean =
    when {
        // Suppressing the user's own action comes before the foreground and payload checks, so
        // such a push is never posted locally.
        OwnActionPushGate.shouldSuppress(jobId, type, nowMs) -> false
        else -> shouldPostLocalNotification(systemNotificationPayload, appInForeground)
    }
