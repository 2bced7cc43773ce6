package ru.meltara.feature.addresspicker

import ru.meltara.domain.model.SelectedLocation

/**
 * Передаёт результат free-form обратно в пикер. Хранит одну точку, которая потребляется один раз.
 */
class FreeFormResultHolder {
    /**
     * Volatile makes a value published on one thread visible to a later consume on another.
     */
    @Volatile
    private var pending: SelectedLocation? = null

    /** Сохранить подтверждённую точку до следующего [consume]. */
    fun publish(location: SelectedLocation) {
        pending = location
    }

    /** Забрать и обнулить. `null`, если результата нет. */
    fun consume(): SelectedLocation? =
        pending.also { pending = null }

    /** Сбросить незабранный результат. */
    fun clear() {
        pending = null
    }
}
