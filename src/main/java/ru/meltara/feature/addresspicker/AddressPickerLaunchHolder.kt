package ru.meltara.feature.addresspicker

/**
 * Хранит ожидающий [AddressPickerLaunch] в памяти до его потребления.
 */
public class AddressPickerLaunchHolder {
    @Volatile
    private var pending: AddressPickerLaunch? = null

    public fun publish(launch: AddressPickerLaunch) {
        pending = launch
    }

    /** Посмотреть без изъятия. */
    public fun peek(): AddressPickerLaunch? = pending

    /**
     * Hands the pending launch out once; later calls return null until the next publish.
     */
    public fun consume(): AddressPickerLaunch? =
        pending.also { pending = null }
}
