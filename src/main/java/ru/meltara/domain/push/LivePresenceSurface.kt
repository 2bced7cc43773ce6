package ru.meltara.domain.push

/**
 * Платформенная отрисовка Live-presence: печатает [LivePresence], способ показа — дело платформы.
 */
interface LivePresenceSurface {
    /** Поднять/обновить live-presence по [presence]. */
    fun show(presence: LivePresence)

    /** Снять отображение. */
    fun clear()
}
