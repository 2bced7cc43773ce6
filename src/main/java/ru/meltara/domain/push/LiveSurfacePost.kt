package ru.meltara.domain.push

/**
 * Куда отправляется уведомление Live-presence — от этого зависит, запрашивать ли promoted-обновление
 * (см. [requestsPromotedLiveUpdate]).
 */
enum class LiveSurfacePost {
    /** Общее summary-уведомление группы. */
    GroupSummary,

    /** Отдельное уведомление джоба. */
    Standalone,

    /** Якорное уведомление foreground-сервиса. */
    ForegroundAnchor
}
