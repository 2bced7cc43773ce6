@file:JvmName("LivePresenceKt")

package ru.meltara.domain.push

/**
 * Promoted-обновление запрашиваем только для [LiveSurfacePost.Standalone] и при непустом [jobId].
 */
fun requestsPromotedLiveUpdate(post: LiveSurfacePost, jobId: String?): Boolean =
    post == LiveSurfacePost.Standalone && !jobId.isNullOrBlank()

/**
 * Текст для чипа статус-бара: обрезанный [title], если таймер не виден, строка не пустая и не длиннее
 * 7 символов; иначе null.
 */
fun liveChipText(title: String, chronometerVisible: Boolean): String? =
    if (chronometerVisible) {
        null
    } else {
        val short = title.trim()
        // The length check runs after trimming: "  Taxi  " passes as "Taxi", and an 8-character
        // title gives null.
        short.takeIf { it.isNotEmpty() && it.length <= 7 }
    }
