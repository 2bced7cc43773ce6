/*
 * Models a protobuf message holding a geometry encoding, an encoded data string and an optional
 * bounding box, and converts it to and from the wire format. Fields at their default value are
 * left out when serializing, so requiredSize and serialize must apply the same checks to stay
 * consistent. Decoding gathers fields into locals and then builds the message through
 * createPartial, which does no initialization check. isBoundsSet keeps an absent box distinct from
 * an empty one.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

public class RouteGeometry private constructor(
    public val encoding: GeometryEncoding,
    public val `data`: String,
    bounds: BoundingBox?,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  // An unset bounds field reads as an empty bounding box
  public val bounds: BoundingBox = bounds ?: BoundingBox()

  /**
   * This reads the constructor parameter, not the property, so it is true only when a box was
   * actually passed; the property above is never null.
   */
  public val isBoundsSet: Boolean = bounds != null

  override val fullName: String = RouteGeometry.fullName

  /**
   * This is the byte count of the serialized form. Each field is counted only under the same
   * condition serialize uses to write it, so an unspecified encoding or an empty data string adds
   * zero bytes.
   */
  override val requiredSize: Int =
      run {
        var sum = 0
        if (encoding != GeometryEncoding.GeometryEncodingUnspecified) {
          sum += DataSize.computeEnumSize(1, encoding.number)
        }

        if (`data` != "") {
          sum += DataSize.computeStringSize(2, `data`)
        }

        if (bounds != null) sum += DataSize.computeMessageSize(3, bounds)

        sum += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

        sum
      }

  /**
   * The message is valid when no box was given, or when the given box is itself initialized.
   */
  override val isInitialized: Boolean = bounds?.isInitialized ?: true

  override fun serialize(stream: CodedOutputStream) {
    if (encoding != GeometryEncoding.GeometryEncodingUnspecified) {
      stream.writeEnum(1, encoding.number)
    }

    if (`data` != "") {
      stream.writeString(2, `data`)
    }

    if (this.isBoundsSet) {
      stream.writeMessage(3, bounds)
    }

    stream.writeUnknownFields(unknownFields)
  }

  /**
   * If bounds was never set and the caller keeps the default placeholder (the same instance), the
   * copy leaves bounds unset. Passing any other box, even an equal empty one, marks it set.
   */
  public fun copy(
    encoding: GeometryEncoding = this.encoding,
    `data`: String = this.`data`,
    bounds: BoundingBox = this.bounds,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): RouteGeometry = RouteGeometry(encoding, `data`, if (!isBoundsSet && bounds === this.bounds) null else bounds, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RouteGeometry) return false
    if (encoding != other.encoding) return false
    if (`data` != other.`data`) return false
    if (bounds != other.bounds) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * It mixes the same four values that equals compares, using the usual multiplier of 31, so equal
   * messages hash alike.
   */
  override fun hashCode(): Int {
    var result = encoding.hashCode()
    result = 31 * result + `data`.hashCode()
    result = 31 * result + bounds.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("RouteGeometry")
    append("{")

    append("encoding")
    append("=")
    append(encoding.toString())

    append(", ")

    append("data")
    append("=")
    append(`data`.toString())

    append(", ")

    append("bounds")
    append("=")
    append(bounds.toString())

    append(", ")

    append("unknownFields")
    append("=")
    append(unknownFields.toString())

    append("}")
  }

  public companion object : DefaultMessageCompanion<RouteGeometry> {
    override val fullName: String = "aspan.routing.v1.RouteGeometry"

    public operator fun invoke(
      encoding: GeometryEncoding = GeometryEncoding.GeometryEncodingUnspecified,
      `data`: String = "",
      bounds: BoundingBox? = null,
      unknownFields: List<UnknownField> = emptyList(),
    ): RouteGeometry = RouteGeometry(encoding, `data`, bounds, unknownFields)

    /**
     * It builds the message exactly like invoke, with no isInitialized check; deserialize and the
     * DSL build through it.
     */
    public fun createPartial(
      encoding: GeometryEncoding = GeometryEncoding.GeometryEncodingUnspecified,
      `data`: String = "",
      bounds: BoundingBox? = null,
      unknownFields: List<UnknownField> = emptyList(),
    ): RouteGeometry = RouteGeometry(encoding, `data`, bounds, unknownFields)

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<RouteGeometry>): RouteGeometry {
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensionBuilder = MessageExtensionsBuilder<RouteGeometry>()
      var encoding: GeometryEncoding = GeometryEncoding.GeometryEncodingUnspecified
      var `data`: String = ""
      var bounds: BoundingBox? = null
      while (true) {
        // A tag packs the field number and wire type: 8 is field 1 as a varint, while 18 and 26
        // are fields 2 and 3, length-delimited. A tag of 0 ends the loop.
        val tag = stream.readTag()
        if (tag == 0) break
        when(tag) {
          8 -> encoding = GeometryEncoding.getEnumForNumber(stream.readEnum())
          // A repeated field overwrites the earlier value, so its last occurrence wins.
          18 -> `data` = stream.readString()
          // The nested box is parsed with an empty registry, so extensions inside it are not
          // resolved.
          26 -> bounds = stream.readMessage(BoundingBox, ExtensionRegistry.empty())
          else -> {
            // Unrecognized tags are kept as unknown fields. If merging returns false, the loop
            // stops and the fields read so far are returned.
            if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensionBuilder)) break
          }
        }
      }
      return RouteGeometry.createPartial(encoding, `data`, bounds, unknownFields)
    }
  }
}
