package ru.meltara.domain.push

/**
 * Снимок Live-presence для отрисовки платформенной поверхностью ([LivePresenceSurface]).
 *
 * `title`/`text` — готовые строки, рисуются как есть. `0` в полях времени = «нет поля».
 */
data class LivePresence(
    val title: String,
    val text: String,
    val jobId: String?,
    /** Момент подачи (epoch ms); `0` = нет. */
    val pickupEtaEpochMs: Long = 0,
    val icon: LiveIcon = LiveIcon.Other,
    /** Готовая строка тарифа и цены, "" = её нет. */
    val fareText: String = "",
    /** Данные ТС; пустая строка = данных нет. */
    val vehiclePlate: String = "",
    val vehicleColor: String = "",
    val vehicleModel: String = "",
    /** Ref фото ТС вида `media://asset/...`; пустой = фото нет. */
    val vehiclePhotoRef: String = "",
    val revisionEpochMs: Long = 0,
)
