/*
 * Wraps PendingOpDao for one scope fixed at construction, so callers never pass the scope
 * themselves. Reads map stored rows to PendingOp. Writes build PendingOpEntity rows stamped with
 * that scope, using the two private mappers at the end of the file.
 */
package ru.meltara.database.outbox

import ru.meltara.database.dao.PendingOpDao
import ru.meltara.database.entity.PendingOpEntity

class PendingOutbox(
    private val dao: PendingOpDao,
    private val scope: String,
) {
    suspend fun list(): List<PendingOp> = dao.list(scope).map { it.toPendingOp() }

    suspend fun enqueue(
        entityId: String,
        action: String,
        serverId: String? = null,
        payloadJson: String? = null,
        updatedAtEpochMs: Long,
    ) {
        // The row key is scope plus entityId, so enqueuing the same id twice in one scope targets
        // the same row.
        dao.upsert(
            PendingOpEntity(
                scope = scope,
                entityId = entityId,
                action = action,
                serverId = serverId,
                payloadJson = payloadJson,
                updatedAtEpochMs = updatedAtEpochMs,
            ),
        )
    }

    suspend fun clear(entityIds: Collection<String>) {
        // An empty collection returns early, so the DAO is never called with an empty id list.
        if (entityIds.isEmpty()) return
        dao.delete(scope, entityIds.toList())
    }

    suspend fun replaceAll(ops: List<PendingOp>) {
        dao.replaceAll(scope, ops.map { it.toEntity(scope) })
    }
}

private fun PendingOpEntity.toPendingOp(): PendingOp = PendingOp(
    entityId = entityId,
    action = action,
    serverId = serverId,
    payloadJson = payloadJson,
    updatedAtEpochMs = updatedAtEpochMs,
)

private fun PendingOp.toEntity(scope: String): PendingOpEntity = PendingOpEntity(
    scope = scope,
    entityId = entityId,
    action = action,
    serverId = serverId,
    payloadJson = payloadJson,
    updatedAtEpochMs = updatedAtEpochMs,
)
