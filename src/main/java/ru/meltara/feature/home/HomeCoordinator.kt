package ru.meltara.feature.home

import ru.meltara.domain.model.ClientJob

/**
 * Действия хоста, вызываемые с главной.
 */
interface HomeCoordinator {
  fun onOrderTaxi()

  /** CTA «Отправить посылку». */
  fun onOrderPackage()

  /**
   * Opens orders in general, unlike onOpenJob, which opens one job.
   */
  fun onOpenOrders()

  /** Тап на плашку активного заказа — открыть конкретный заказ. */
  fun onOpenJob(job: ClientJob)
}
