@file:JvmName("WorkerShiftRepositoryImplKt")

package ru.meltara.data.repository

import ru.meltara.api.driver.WorkerShiftDto
import ru.meltara.domain.model.WorkerShift
import ru.meltara.domain.model.WorkerShiftStatus

/**
 * Маппер DTO смены воркера в доменную модель.
 */
internal fun WorkerShiftDto.toDomain(): WorkerShift = WorkerShift(
    workerId = workerId,
    status = when (status) {
        "Online" -> WorkerShiftStatus.Online
        "Busy" -> WorkerShiftStatus.Busy
        else -> WorkerShiftStatus.Offline
    },
)
