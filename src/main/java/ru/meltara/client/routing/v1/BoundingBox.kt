/*
 * Holds a latitude/longitude rectangle as four doubles and converts it to and from the protobuf
 * wire format. Instances come from the companion's invoke or createPartial, or from copy.
 * requiredSize is fixed when the object is built, and serialize must skip exactly the zero-valued
 * fields that requiredSize leaves out. deserialize starts every coordinate at 0.0, fills in those
 * whose tags appear, and keeps any other field in unknownFields so that it is written back
 * unchanged.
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

public class BoundingBox private constructor(
    public val minLatitude: Double,
    public val minLongitude: Double,
    public val maxLatitude: Double,
    public val maxLongitude: Double,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
     public override val fullName: String = Companion.fullName

     /**
      * A field equal to 0.0, including -0.0, is left out and adds nothing. A set double costs one
      * tag byte plus eight payload bytes, so a box with only minLatitude = 55.7 and no unknown
      * fields needs 9 bytes.
      */
     public override val requiredSize: Int = (if (minLatitude == 0.0) 0 else DataSize.computeDoubleSize(1, minLatitude)) +
            (if (minLongitude == 0.0) 0 else DataSize.computeDoubleSize(2, minLongitude)) +
            (if (maxLatitude == 0.0) 0 else DataSize.computeDoubleSize(3, maxLatitude)) +
            (if (maxLongitude == 0.0) 0 else DataSize.computeDoubleSize(4, maxLongitude)) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * With no required fields, every instance counts as complete.
     */
    public override val isInitialized: Boolean = true


    public override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: CodedOutputStream) {
        // Zero coordinates are left off the wire and read back as 0.0, so an unset field and an
        // explicit 0.0 look the same after a round trip.
        if (minLatitude != 0.0) stream.writeDouble(1, minLatitude)
        if (minLongitude != 0.0) stream.writeDouble(2, minLongitude)
        if (maxLatitude != 0.0) stream.writeDouble(3, maxLatitude)
        if (maxLongitude != 0.0) stream.writeDouble(4, maxLongitude)

        // Unknown fields are written last, after the known ones, in the order they are held in the
        // list.
        stream.writeUnknownFields(unknownFields)
    }

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BoundingBox) return false
      if (minLatitude != other.minLatitude) return false
      if (minLongitude != other.minLongitude) return false
      if (maxLatitude != other.maxLatitude) return false
      if (maxLongitude != other.maxLongitude) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    /**
     * Combines the same five values that equals compares, chaining them with a multiply-by-31
     * step.
     */
    public override fun hashCode(): Int {
        var result = minLatitude.hashCode()
        result = 31 * result + minLongitude.hashCode()
        result = 31 * result + maxLatitude.hashCode()
        result = 31 * result + maxLongitude.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    public override fun toString(): String = buildString {
        append("BoundingBox")
        append("{")

        append("minLatitude")
        append("=")
        append(minLatitude.toString())
        append(", ")

        append("minLongitude")
        append("=")
        append(minLongitude.toString())
        append(", ")

        append("maxLatitude")
        append("=")
        append(maxLatitude.toString())
        append(", ")

        append("maxLongitude")
        append("=")
        append(maxLongitude.toString())
        append(", ")

        append("unknownFields")
        append("=")
        append(unknownFields.toString())

        append("}")
    }

    public fun copy(
        minLatitude: Double = this.minLatitude,
        minLongitude: Double = this.minLongitude,
        maxLatitude: Double = this.maxLatitude,
        maxLongitude: Double = this.maxLongitude,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): BoundingBox = BoundingBox(minLatitude, minLongitude, maxLatitude, maxLongitude, unknownFields)

    public companion object : DefaultMessageCompanion<BoundingBox> {
        override val fullName: String = "aspan.routing.v1.BoundingBox"

        // invoke and createPartial behave the same: each omitted coordinate defaults to 0.0, and
        // nothing checks that the minimum values are below the maximum values.
        public operator fun invoke(
            minLatitude: Double = 0.0,
            minLongitude: Double = 0.0,
            maxLatitude: Double = 0.0,
            maxLongitude: Double = 0.0,
            unknownFields: List<UnknownField> = emptyList(),
        ): BoundingBox = BoundingBox(minLatitude, minLongitude, maxLatitude, maxLongitude, unknownFields)

        public fun createPartial(
            minLatitude: Double = 0.0,
            minLongitude: Double = 0.0,
            maxLatitude: Double = 0.0,
            maxLongitude: Double = 0.0,
            unknownFields: List<UnknownField> = emptyList(),
        ): BoundingBox = BoundingBox(minLatitude, minLongitude, maxLatitude, maxLongitude, unknownFields)

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<BoundingBox>): BoundingBox {
          val unknownFields: MutableList<UnknownField> = mutableListOf()
          val extensionBuilder = MessageExtensionsBuilder<BoundingBox>()
          var minLatitude: Double = 0.0
          var minLongitude: Double = 0.0
          var maxLatitude: Double = 0.0
          var maxLongitude: Double = 0.0
          // Each tag packs the field number and wire type as (field << 3) | type. Type 1 is a
          // 64-bit value, so field 1 gives 9, field 2 gives 17, field 3 gives 25 and field 4 gives
          // 33. Any other tag, including a known field number with a different wire type, goes to
          // readUnknownFieldOrExtension.
          while (true) {
            val tag = stream.readTag()
            when (tag) {
                // Tag 0 means the input is exhausted.
                0 -> break
                // If a tag appears twice, the later value overwrites the earlier one, so the last
                // occurrence wins.
                9 -> minLatitude = stream.readDouble()
                17 -> minLongitude = stream.readDouble()
                25 -> maxLatitude = stream.readDouble()
                33 -> maxLongitude = stream.readDouble()
                else -> if (!stream.readUnknownFieldOrExtension(tag, extensionRegistry).mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) break
            }
          }

          // Coordinates whose tags never appeared keep their starting value of 0.0.
          return BoundingBox.createPartial(
            minLatitude = minLatitude,
            minLongitude = minLongitude,
            maxLatitude = maxLatitude,
            maxLongitude = maxLongitude,
            unknownFields = unknownFields,
          )
        }
    }
}
