package ru.meltara.data.push

/** Режимы постинга уведомления присутствия. */
internal enum class LivePresencePost {
    Shade,

    ShadeStandalone,

    Anchor,
}
