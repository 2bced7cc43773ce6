/*
 * Holds one route waypoint as an immutable protobuf message, together with any unknown fields kept
 * from the wire. Every instance is built through the companion (invoke, createPartial or
 * deserialize), and each of these passes its values to the private constructor unchecked.
 * requiredSize and serialize use the same skip rule: a zero field or an absent point is neither
 * counted nor written. Whether the point is present is tracked apart from its value, because the
 * point property substitutes a default GeoPoint when none was given.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import ru.meltara.client.type.v1.GeoPoint

/**
 * A null providedPoint means the point field was absent; that fact is kept in isPointSet, not in
 * point.
 */
class RouteWaypoint private constructor(
  /** Порядковый номер точки. */
  val index: Int,
  providedPoint: GeoPoint?,
  /** Расстояние от начала маршрута до этой точки, в метрах. */
  val distanceFromStartMeters: Long,
  /** Время от начала маршрута до этой точки, в секундах. */
  val durationFromStartSeconds: Long,
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /** Координаты точки; если точка не задана, используется значение по умолчанию. */
  public val `point`: GeoPoint = providedPoint ?: GeoPoint()

  /**
   * Lets serialize and callers tell an absent point from a given one, since point itself is never
   * null.
   */
  public val isPointSet: Boolean = providedPoint != null

  override val fullName: String = "aspan.routing.v1.RouteWaypoint"

  /**
   * Counts bytes per field including the tag and skips any field left at zero. For example, index
   * 5 costs one tag byte plus one varint byte, so 2 bytes, while index 0 costs nothing. The count
   * is computed once, which works because every field is immutable.
   */
  override val requiredSize: Int = run {
      val pointSize = if (index == 0) 0
    else DataSize.computeInt32Size(1,
        index)
      // Field 2 is sized from providedPoint, not point, so the substituted default adds no bytes.
      val pointSize_ = if (providedPoint == null) 0
    else DataSize.computeMessageSize(2,
        providedPoint)
      val distanceFromStartMetersSize = if (distanceFromStartMeters == 0L) 0
    else DataSize.computeInt64Size(3,
        distanceFromStartMeters)
      val durationFromStartSecondsSize = if (durationFromStartSeconds == 0L) 0
    else DataSize.computeInt64Size(4,
        durationFromStartSeconds)
      val unknownFieldsSize =
          DataSize.computeUnknownFieldsRequiredSize(unknownFields)
      pointSize + pointSize_ + distanceFromStartMetersSize + durationFromStartSecondsSize +
          unknownFieldsSize
  }

  /**
   * An absent point never makes the message uninitialized; a given point passes on its own
   * isInitialized, read once here.
   */
  private val initialized: Boolean = providedPoint == null || point.isInitialized

  override val isInitialized: Boolean get() = initialized

  /**
   * Writes fields in number order under the same skip conditions as requiredSize; changing one
   * without the other makes the size disagree with the bytes written.
   */
  override fun serialize(stream: CodedOutputStream) {
    if (index != 0) stream.writeInt32(1, index)
    if (isPointSet) stream.writeMessage(2, point)
    if (distanceFromStartMeters != 0L) stream.writeInt64(3, distanceFromStartMeters)
    if (durationFromStartSeconds != 0L) stream.writeInt64(4, durationFromStartSeconds)
    stream.writeUnknownFields(unknownFields)
  }

  /**
   * An unset point stays unset in the copy unless a value is passed for it.
   */
  public fun copy(
    `index`: Int = this.index,
    point: GeoPoint = this.point,
    distanceFromStartMeters: Long = this.distanceFromStartMeters,
    durationFromStartSeconds: Long = this.durationFromStartSeconds,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): RouteWaypoint = RouteWaypoint(index,
      if (isPointSet || point !== this.point) point else null, distanceFromStartMeters,
      durationFromStartSeconds, unknownFields)

  /**
   * Compares the point property, so isPointSet plays no part and an absent point compares as the
   * default GeoPoint.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RouteWaypoint) return false
    if (index != other.index) return false
    if (this.point != other.point) return false
    if (distanceFromStartMeters != other.distanceFromStartMeters) return false
    if (durationFromStartSeconds != other.durationFromStartSeconds) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Uses the same five values as equals, so equal messages get equal hashes.
   */
  override fun hashCode(): Int {
    var result = index.hashCode()
    result = 31 * result + point.hashCode()
    result = 31 * result + distanceFromStartMeters.hashCode()
    result = 31 * result + durationFromStartSeconds.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  /**
   * Prints the point property, so an absent point shows as the default GeoPoint.
   */
  override fun toString(): String = buildString {
        append("RouteWaypoint")
        append("{")
        append("index")
        append("=")
        append(index.toString())
        append(", ")
        append("point")
        append("=")
        append(point.toString())
        append(", ")
        append("distanceFromStartMeters")
        append("=")
        append(distanceFromStartMeters.toString())
        append(", ")
        append("durationFromStartSeconds")
        append("=")
        append(durationFromStartSeconds.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

  public companion object : DefaultMessageCompanion<RouteWaypoint> {
    override val fullName: String = "aspan.routing.v1.RouteWaypoint"

    /**
     * Like createPartial, makes no initialization check.
     */
    public operator fun invoke(
      index: Int = 0,
      point: GeoPoint? = null,
      distanceFromStartMeters: Long = 0L,
      durationFromStartSeconds: Long = 0L,
      unknownFields: List<UnknownField> = emptyList(),
    ): RouteWaypoint = RouteWaypoint(index, point, distanceFromStartMeters, durationFromStartSeconds,
        unknownFields)

    /**
     * Creates a new message instance with provided parameters.
     *
     * The message might not be initialized if any passed message is not initialized. No exception is thrown in such a case.
     *
     * Use a dsl builder to get an exception if the message is not initialized.
     * */
    public fun createPartial(
      index: Int = 0,
      point: GeoPoint? = null,
      distanceFromStartMeters: Long = 0L,
      durationFromStartSeconds: Long = 0L,
      unknownFields: List<UnknownField> = emptyList(),
    ): RouteWaypoint = RouteWaypoint(index, point, distanceFromStartMeters, durationFromStartSeconds,
        unknownFields)

    /**
     * Each tag is the field number times 8 plus the wire type. So 8 is field 1 as a varint, 18 is
     * field 2 length-delimited (2*8+2), and 24 and 32 are fields 3 and 4 as varints. A tag of 0
     * ends the loop. A later occurrence of a field overwrites the earlier value.
     */
    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<RouteWaypoint>):
        RouteWaypoint {
      var indexVar: Int = 0
      var pointVar: GeoPoint? = null
      var distanceFromStartMetersVar: Long = 0L
      var durationFromStartSecondsVar: Long = 0L
      val mutableExtensionsList = MessageExtensionsBuilder<RouteWaypoint>()
      val mutableUnknownFields = mutableListOf<UnknownField>()
      while (true) {
        when (val tag = stream.readTag()) {
          0 -> break

          8 -> indexVar = stream.readInt32()
          18 -> pointVar = stream.readMessage(GeoPoint, ExtensionRegistry.empty())
          24 -> distanceFromStartMetersVar = stream.readInt64()
          32 -> durationFromStartSecondsVar = stream.readInt64()
          // Reading stops when an unknown field or extension cannot be merged
          else -> if (!stream.readUnknownFieldOrExtension(tag, extensionRegistry)
              .mergeUnknownFieldOrExtension(mutableUnknownFields, mutableExtensionsList)) break
        }
      }
      // createPartial lets a point that is not initialized yield a message with isInitialized
      // false instead of an exception.
      return RouteWaypoint.createPartial(
        index = indexVar,
        point = pointVar,
        distanceFromStartMeters = distanceFromStartMetersVar,
        durationFromStartSeconds = durationFromStartSecondsVar,
        unknownFields = mutableUnknownFields,
      )
    }
  }
}
