package ru.meltara.feature.addresspicker

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Маршруты экрана выбора адреса. Back stack держится сериализуемым
 * (см. `addressPickerSerializersModule`).
 */
@Serializable
public sealed interface AddressPickerRoute : NavKey {
    /**
     * Экран выбора адреса: [mode] — режим пикера строкой;
     * [purpose] — назначение сценария строкой;
     * [sessionId] — идентификатор сессии пикера.
     */
    @Serializable
    public data class Pick(
        val mode: String,
        val purpose: String,
        val sessionId: String,
    ) : AddressPickerRoute

    /** Экран ввода адреса в свободной форме для сессии [sessionId]. */
    @Serializable
    public data class FreeForm(val sessionId: String) : AddressPickerRoute
}
