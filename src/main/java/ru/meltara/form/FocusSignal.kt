package ru.meltara.form

/**
 * Одноразовый сигнал фокуса на поле. [generation] отличает повторный сигнал на том же поле
 * от предыдущего (иначе равные по `key` значения не различались бы).
 */
data class FocusSignal(
    val key: FieldKey,
    val generation: Long,
)
