/*
 * A job is terminal only when it is Completed or Canceled.
 */
package ru.meltara.feature.home

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobStatus

internal fun ClientJob.isTerminal(): Boolean = status == ClientJobStatus.Completed || status == ClientJobStatus.Canceled
