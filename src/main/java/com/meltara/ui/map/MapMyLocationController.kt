package com.meltara.ui.map

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.LocationAccessState
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.repository.LocationRepository

/**
 * Логика кнопки «Моя позиция» на карте.
 *
 * Тап проверяет доступ к геолокации и возвращает [Effect]: запрос системного разрешения,
 * переход в нужные настройки или разовое центрирование камеры на текущей позиции.
 */
public class MapMyLocationController internal constructor(
    private val location: LocationRepository,
) {

    private val _uiState = MutableStateFlow(MapMyLocationUiState.Idle)

    /** Состояние кнопки: [MapMyLocationUiState.Locating], пока идёт получение позиции. */
    public val uiState: StateFlow<MapMyLocationUiState> = _uiState.asStateFlow()

    /**
     * Only acquire() sets this flag, and its finally block always clears it. It guards against
     * re-entry for both entry points.
     */
    private var locating = false

    /**
     * Тап по кнопке. Пока позиция определяется, повторный тап игнорируется и возвращает `null`.
     */
    public suspend fun onClick(): Effect? {
        if (locating) return null
        // This when has no else branch, so a new LocationAccessState value will not compile until
        // it is mapped here.
        return when (location.accessState()) {
            LocationAccessState.Authorized -> acquire()
            LocationAccessState.NotDetermined -> Effect.RequestSystemPermission
            LocationAccessState.Denied, LocationAccessState.Restricted ->
                Effect.OpenAppPermissionSettings

            LocationAccessState.ServicesDisabled -> Effect.OpenLocationServicesSettings
        }
    }

    /**
     * Результат системного запроса разрешения: при согласии — сразу к позиции,
     * иначе — настройки приложения.
     */
    public suspend fun onPermissionResult(granted: Boolean): Effect? {
        if (locating) return null
        return if (granted) acquire() else Effect.OpenAppPermissionSettings
    }

    private suspend fun acquire(): Effect {
        // The flag is raised before the first suspension, so a tap that arrives while current() is
        // suspended sees it and gets null instead of starting a second request.
        locating = true
        _uiState.value = MapMyLocationUiState.Locating
        try {
            // A failed Result becomes Effect.Failed. An exception thrown by current() is not
            // caught here: it propagates to the caller after the finally block resets the state.
            return location.current().fold(
                onSuccess = { point ->
                    Effect.CenterCamera(point)
                },
                onFailure = { error -> Effect.Failed(error.asAppFailure()) },
            )
        } finally {
            // Сброс и при исключении или отмене, чтобы кнопка не осталась в Locating.
            locating = false
            _uiState.value = MapMyLocationUiState.Idle
        }
    }

    /** Действие, которое должен выполнить экран в ответ на нажатие кнопки. */
    public sealed interface Effect {
        /** Центрировать карту на этой позиции. */
        public data class CenterCamera(public val point: GeoPoint) : Effect

        /** Разрешение местоположения не выдано — открыть настройки приложения. */
        public data object OpenAppPermissionSettings : Effect

        /** Геолокация выключена на устройстве — открыть её настройки. */
        public data object OpenLocationServicesSettings : Effect

        /** Разрешение ещё не запрашивалось — показать системный запрос. */
        public data object RequestSystemPermission : Effect

        /** Не удалось определить позицию. */
        public data class Failed(public val failure: AppFailure) : Effect
    }
}
