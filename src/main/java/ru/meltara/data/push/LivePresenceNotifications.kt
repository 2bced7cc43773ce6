package ru.meltara.data.push

/** Ключ группы уведомлений присутствия. */
internal const val PRESENCE_GROUP = "aspan_presence"

/** Id якорного уведомления, смещённый от id тени. */
internal fun anchorNotificationId(shadeId: Int): Int = shadeId + 1_000
