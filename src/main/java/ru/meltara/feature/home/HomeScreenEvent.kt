package ru.meltara.feature.home

import com.meltara.ui.components.snackbar.SnackbarType

import org.jetbrains.compose.resources.StringResource

import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.ClientJob

/** Транзиентные события главной: ошибки, уведомления и переходы.
 * [OpenJob] — тап по плашке активного заказа на конкретный job. */
internal sealed interface HomeScreenEvent {
  data class Failed(val failure: AppFailure) : HomeScreenEvent
  data class Notice(val type: SnackbarType, val text: StringResource) : HomeScreenEvent
  /**
   * Carries the full ClientJob so the coordinator's onOpenJob receives it without a lookup.
   */
  data class OpenJob(val job: ClientJob) : HomeScreenEvent
  /**
   * These carry no payload, matching the no-argument coordinator actions.
   */
  data object OpenOrders : HomeScreenEvent
  data object OrderTaxi : HomeScreenEvent
  data object OrderPackage : HomeScreenEvent
}
