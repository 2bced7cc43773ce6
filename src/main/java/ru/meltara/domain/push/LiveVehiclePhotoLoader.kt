package ru.meltara.domain.push

/**
 * Загрузка фото ТС по media-ref в байты.
 */
interface LiveVehiclePhotoLoader {
    /**
     * The result is nullable, so callers must handle a missing photo.
     */
    suspend fun load(mediaRef: String): ByteArray?
}
