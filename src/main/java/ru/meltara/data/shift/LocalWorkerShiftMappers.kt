/*
 * Converts between the domain shift and its stored row, keeping the status as the enum constant's
 * name.
 */
package ru.meltara.data.shift

import ru.meltara.database.entity.WorkerShiftEntity
import ru.meltara.domain.model.WorkerShift
import ru.meltara.domain.model.WorkerShiftStatus

/**
 * The status is stored by name, so if an enum constant is renamed, older rows read back as
 * Offline.
 */
internal fun WorkerShift.toEntity(): WorkerShiftEntity =
    WorkerShiftEntity(workerId = workerId, status = status.name)

// Unknown stored statuses fall back to Offline.
internal fun WorkerShiftEntity.toDomain(): WorkerShift =
    WorkerShift(
        workerId = workerId,
        status = runCatching { WorkerShiftStatus.valueOf(status) }
            .getOrDefault(WorkerShiftStatus.Offline),
    )
