package ru.meltara.feature.home

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobStatus

/**
 * У клиента может быть несколько активных заказов, на главной показываем **один** «текущий» —
 * самый значимый по приоритету статуса, а не «самый свежий по `updatedAtEpochMs`».
 *
 * Среди заказов с равным приоритетом статуса (например, у двух заказов одновременно `Arrived`)
 * выбираем тайбрейкером самый недавно обновлённый.
 */
internal fun pickPrimaryActiveJob(jobs: List<ClientJob>): ClientJob? = jobs.maxWithOrNull(
  compareBy<ClientJob> { homeActivePriority(it.status) }.thenBy { it.updatedAtEpochMs },
)

/**
 * Приоритет статуса для главной: выше — «более актуальный» для главной.
 * [ClientJobStatus.Completed]/[ClientJobStatus.Canceled] получают наименьший приоритет.
 */
private fun homeActivePriority(status: ClientJobStatus): Int = when (status) {
  // Only the relative order matters: a job waiting for its recipient (80) outranks a newer Arrived
  // job (70).
  ClientJobStatus.AwaitingRecipient -> 80
  ClientJobStatus.Arrived -> 70
  ClientJobStatus.ArrivedAtDestination -> 60
  ClientJobStatus.Arriving -> 50
  ClientJobStatus.InProgress -> 40
  ClientJobStatus.Accepted -> 30
  ClientJobStatus.Offered -> 20
  ClientJobStatus.Requested -> 10
  // Terminal statuses rank lowest but are not filtered out, so a list of only those still yields
  // its latest one; an empty list yields null.
  ClientJobStatus.Completed, ClientJobStatus.Canceled -> 0
}
