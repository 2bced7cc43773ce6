package ru.meltara.feature.addresspicker

/**
 * Адрес для предзаполнения free-form при его запуске. Потребляется один раз: [consume] возвращает
 * сохранённый адрес и сбрасывает его в пустую строку.
 */
class FreeFormLaunchHolder {
    @Volatile
    private var pendingAddress: String = ""

    fun publish(prefillAddress: String) {
        pendingAddress = prefillAddress
    }

    /**
     * An empty string means nothing is pending, so a second consume returns empty.
     */
    fun consume(): String =
        pendingAddress.also { pendingAddress = "" }
}
