/*
 * Persists one booking draft through the DAO, mapping it to a flat entity on save and back on get,
 * with each stop written as a JSON string. get, save and clear take no identifier, so they act on
 * whichever draft the DAO reads, upserts or deletes.
 */
package ru.meltara.data.job

import kotlinx.serialization.json.Json
import ru.meltara.database.dao.BookDraftDao
import ru.meltara.database.entity.BookDraftEntity
import ru.meltara.domain.model.ClientBookDraft
import ru.meltara.domain.model.ClientBookMode
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.PackageSize
import ru.meltara.domain.model.Stop
import ru.meltara.domain.repository.ClientBookDraftRepository

class ClientBookDraftRepositoryImpl(
    private val dao: BookDraftDao,
) : ClientBookDraftRepository {

    override suspend fun get(): ClientBookDraft? = dao.get()?.toDomain()

    override suspend fun save(draft: ClientBookDraft) {
        dao.upsert(draft.toEntity())
    }

    override suspend fun clear() {
        dao.delete()
    }
}

/**
 * ignoreUnknownKeys lets stored stop JSON that carries extra fields still decode.
 */
private val json = Json { ignoreUnknownKeys = true }

/**
 * Enums are stored by name, and a missing pickup or dropoff becomes a null column rather than a
 * JSON null.
 */
internal fun ClientBookDraft.toEntity(): BookDraftEntity = BookDraftEntity(
    mode = mode.name,
    pickupJson = pickup?.let { json.encodeToString(DraftStopJson.serializer(), it.toStored()) },
    dropoffJson = dropoff?.let { json.encodeToString(DraftStopJson.serializer(), it.toStored()) },
    scheduledAtEpochMs = scheduledAtEpochMs,
    receiverName = receiverName,
    receiverPhone = receiverPhone,
    packageDescription = packageDescription,
    packageSize = packageSize.name,
    packageComment = packageComment,
)

// Unreadable stored values fall back to defaults instead of failing the whole draft.
private fun BookDraftEntity.toDomain(): ClientBookDraft = ClientBookDraft(
    mode = runCatching { ClientBookMode.valueOf(mode) }.getOrDefault(ClientBookMode.Taxi),
    pickup = pickupJson?.let { runCatching { json.decodeFromString(DraftStopJson.serializer(), it).toDomain() }.getOrNull() },
    dropoff = dropoffJson?.let { runCatching { json.decodeFromString(DraftStopJson.serializer(), it).toDomain() }.getOrNull() },
    scheduledAtEpochMs = scheduledAtEpochMs,
    receiverName = receiverName,
    receiverPhone = receiverPhone,
    packageDescription = packageDescription,
    packageSize = runCatching { PackageSize.valueOf(packageSize) }.getOrDefault(PackageSize.M),
    packageComment = packageComment,
)

/**
 * A stop without a point is written with both coordinates null.
 */
private fun Stop.toStored(): DraftStopJson = DraftStopJson(
    latitude = point?.latitude,
    longitude = point?.longitude,
    address = address,
    comment = comment,
)

/**
 * The point comes back only when both coordinates are present; latitude 55.7 with longitude null
 * yields a stop with no point.
 */
private fun DraftStopJson.toDomain(): Stop = Stop(
    point = if (latitude != null && longitude != null) GeoPoint(latitude, longitude) else null,
    address = address,
    comment = comment,
)
