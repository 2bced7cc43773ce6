/*
 * Maps a booking draft both ways between the feature model and the domain model, copying each
 * field as it is and translating only the mode enum.
 */
@file:JvmName("BookDraftStoreKt")

package ru.meltara.feature.book

import ru.meltara.domain.model.ClientBookDraft
import ru.meltara.domain.model.ClientBookMode

/**
 * The store calls this before each repository save; the when has no else, so a mode left unmapped
 * stops compilation.
 */
internal fun BookDraft.toDomain(): ClientBookDraft = ClientBookDraft(
    mode = when (mode) {
        BookMode.Taxi -> ClientBookMode.Taxi
        BookMode.Package -> ClientBookMode.Package
    },
    pickup = pickup,
    dropoff = dropoff,
    scheduledAtEpochMs = scheduledAtEpochMs,
    receiverName = receiverName,
    receiverPhone = receiverPhone,
    packageDescription = packageDescription,
    packageSize = packageSize,
    packageComment = packageComment,
)

internal fun ClientBookDraft.toFeature(): BookDraft = BookDraft(
    mode = when (mode) {
        ClientBookMode.Taxi -> BookMode.Taxi
        ClientBookMode.Package -> BookMode.Package
    },
    pickup = pickup,
    dropoff = dropoff,
    scheduledAtEpochMs = scheduledAtEpochMs,
    receiverName = receiverName,
    receiverPhone = receiverPhone,
    packageDescription = packageDescription,
    packageSize = packageSize,
    packageComment = packageComment,
)
