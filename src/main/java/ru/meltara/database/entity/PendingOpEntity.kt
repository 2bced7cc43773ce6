/*
 * Stores at most one pending outbox operation per entity in each scope, since the primary key
 * combines scope and entityId.
 */
package ru.meltara.database.entity

import androidx.room.Entity

/**
 * Pending operation entity (outbox).
 */
@Entity(
    tableName = "pending_ops",
    primaryKeys = ["scope", "entityId"],
)
data class PendingOpEntity(
    val scope: String,
    val entityId: String,
    val action: String,
    val serverId: String? = null,
    val payloadJson: String? = null,
    val updatedAtEpochMs: Long,
)
