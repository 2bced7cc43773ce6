/*
 * A builder with nullable fields for RouteGeometry. build substitutes defaults for an unset
 * encoding or data string, and throws UninitializedMessageException when a supplied bounds box is
 * uninitialized.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class RouteGeometryDSL {
  public var encoding: GeometryEncoding? = null

  public var `data`: String? = null

  public var bounds: BoundingBox? = null

  public fun build(): RouteGeometry {
    val msg = RouteGeometry.createPartial(encoding ?: GeometryEncoding.GeometryEncodingUnspecified, `data` ?: "", bounds)
    if(!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
