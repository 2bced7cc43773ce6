/*
 * Fetches vehicle photo bytes from the media repository by a public ref derived from the given
 * ref.
 */
package ru.meltara.yol.di

import ru.meltara.domain.push.LiveVehiclePhotoFile
import ru.meltara.domain.push.LiveVehiclePhotoLoader
import ru.meltara.domain.repository.WorkerMediaRepository

/** Подгрузка фото машины из [WorkerMediaRepository] по публичному ref. */
class LiveVehiclePhotoLoaderImpl(
    private val media: WorkerMediaRepository,
) : LiveVehiclePhotoLoader {
    override suspend fun load(ref: String): ByteArray? {
        val publicRef = LiveVehiclePhotoFile.ref(ref)
        if (publicRef.isEmpty()) return null
        // A failed download result becomes null rather than an exception.
        return media.download(publicRef).getOrNull()
    }
}
