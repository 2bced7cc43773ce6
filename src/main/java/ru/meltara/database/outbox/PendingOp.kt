/*
 * Scope-free form of an outbox operation that PendingOutbox returns and accepts.
 */
package ru.meltara.database.outbox

data class PendingOp(
    val entityId: String,
    val action: String,
    val serverId: String? = null,
    val payloadJson: String? = null,
    val updatedAtEpochMs: Long,
)
