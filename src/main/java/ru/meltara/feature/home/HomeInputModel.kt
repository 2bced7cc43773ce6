package ru.meltara.feature.home

/**
 * Вход [HomeScreen]: координатор-хост, число непрочитанных уведомлений и
 * [onOpenNotifications] — переход к уведомлениям.
 */
data class HomeInputModel(
  val coordinator: HomeCoordinator,
  val unreadNotifications: Int = 0,
  val onOpenNotifications: () -> Unit = {},
)
