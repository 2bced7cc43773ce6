package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException
import ru.meltara.client.type.v1.GeoPoint

public class RouteWaypointDSL {
  /** Порядковый номер точки. */
  public var `index`: Int? = null

  /** Координаты точки. */
  public var point: GeoPoint? = null

  /** Расстояние от начала маршрута до этой точки, в метрах. */
  public var distanceFromStartMeters: Long? = null

  /** Время от начала маршрута до этой точки, в секундах. */
  public var durationFromStartSeconds: Long? = null

  /**
   * Unset scalars become zero and an unset point stays absent. Unknown fields are always empty.
   * Throws UninitializedMessageException if a supplied point is not initialized.
   */
  public fun build(): RouteWaypoint {
      val msg = RouteWaypoint.createPartial(index = this.`index` ?: 0,
          point = this.point, distanceFromStartMeters = this.distanceFromStartMeters ?: 0L,
          durationFromStartSeconds = this.durationFromStartSeconds ?: 0L)
      if (!msg.isInitialized) throw UninitializedMessageException(msg)
      return msg
  }
}
