package ru.meltara.feature.addresspicker

import ru.meltara.domain.model.SelectedLocation

/**
 * Передаёт [SelectedLocation] из free-form назад в пикер in-memory;
 * значение потребляется один раз.
 */
public class AddressPickerResultHolder {
    @Volatile
    private var pending: SelectedLocation? = null

    /**
     * A second publish before consume replaces the first value; only the latest one reaches the
     * picker.
     */
    public fun publish(location: SelectedLocation) {
        pending = location
    }

    /** Изъять и забыть. */
    public fun consume(): SelectedLocation? = pending.also { pending = null }

    /** Сбросить без потребления. */
    public fun clear() {
        pending = null
    }
}
