/*
 * Holds an immutable protobuf message with an optional point, three string fields and any unknown
 * fields kept for re-encoding. Instances come from the companion's invoke or createPartial, or
 * from copy; each passes a nullable point to the private constructor, which records whether it was
 * set and substitutes a default GeoPoint otherwise. requiredSize and serialize skip the same unset
 * or empty fields, so the computed size matches the bytes written. deserialize reads tags until
 * the input ends or a field cannot be merged, and it keeps the last value seen for each known
 * field.
 */
package ru.meltara.client.type.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

/**
 *остановка
 */
public class Stop private constructor(
    /**
     *точка на карте
     */
    pointOrNull_: GeoPoint?,
    /**
     *адрес
     */
    public val address: String,
    /**
     *производится запрос комментария для водителя
     */
    public val comment: String,
    /**
     *идентификатор заведения
     */
    public val placeId: String,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    /**
     * Readers always get a non-null point; an unset point reads as a default GeoPoint, and
     * isPointSet keeps the distinction.
     */
    public val point: GeoPoint = pointOrNull_ ?: GeoPoint()

    public val isPointSet: Boolean = pointOrNull_ != null

    public override val fullName: String = Companion.fullName

    /**
     * Each term uses the same condition as serialize, so empty fields cost nothing; for example,
     * address "ab" adds 4 bytes: 1 for the tag, 1 for the length and 2 for the text.
     */
    override val requiredSize: Int =
        (if (pointOrNull_ != null) DataSize.computeMessageSize(1, pointOrNull_) else 0) +
        (if (address == "") 0 else  DataSize.computeStringSize(2, address)) +
        (if (comment == "") 0 else  DataSize.computeStringSize(3, comment)) +
        (if (placeId == "") 0 else  DataSize.computeStringSize(4, placeId)) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Only the nested point can make this message uninitialized; the string fields have no
     * requirement.
     */
    override val isInitialized: Boolean = pointOrNull_ == null || pointOrNull_.isInitialized

    override fun serialize(): ByteArray = super.serialize()

    /**
     * Writes fields in ascending number order and then appends the unknown fields unchanged.
     */
    override fun serialize(stream: CodedOutputStream): Unit {
        if (isPointSet) {
            stream.writeMessage(1, point)
        }
        if (address != "") {
            stream.writeString(2, address)
        }
        if (comment != "") {
            stream.writeString(3, comment)
        }
        if (placeId != "") {
            stream.writeString(4, placeId)
        }
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Stop) return false
        // Compares point values, so isPointSet takes no part in equality.
        if (point != other.point) return false
        if (address != other.address) return false
        if (comment != other.comment) return false
        if (placeId != other.placeId) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Folds the same fields equals compares, with multiplier 31, so equal messages hash alike.
     */
    override fun hashCode(): Int {
        var result = point.hashCode()
        result = result * 31 + address.hashCode()
        result = result * 31 + comment.hashCode()
        result = result * 31 + placeId.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    /**
     * Prints the default point even when none was set.
     */
    override fun toString(): String = buildString {
        append("Stop")
        append("{")
        append("point")
        append("=")
        append(point.toString())
        append(", ")
        append("address")
        append("=")
        append(address.toString())
        append(", ")
        append("comment")
        append("=")
        append(comment.toString())
        append(", ")
        append("placeId")
        append("=")
        append(placeId.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * The point parameter is non-null; if it keeps its default and this instance left point
     * unset, the copy leaves point unset too.
     */
    public fun copy(
        point: GeoPoint = this.point,
        address: String = this.address,
        comment: String = this.comment,
        placeId: String = this.placeId,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): Stop = Stop(if (isPointSet || point !== this.point) point else null, address, comment, placeId, unknownFields)

    /**
     * Acts as the factory and decoder for Stop, and its fullName is the protobuf type name that
     * each instance reports.
     */
    public companion object : DefaultMessageCompanion<Stop> {
        public override val fullName: String = "aspan.type.v1.Stop"

        // Neither invoke nor createPartial checks isInitialized; StopDSL.build performs that check
        // after calling createPartial.
        public operator fun invoke(
            point: GeoPoint? = null,
            address: String = "",
            comment: String = "",
            placeId: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): Stop = Stop(point, address, comment, placeId, unknownFields)

        public fun createPartial(
            point: GeoPoint? = null,
            address: String = "",
            comment: String = "",
            placeId: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): Stop = Stop(point, address, comment, placeId, unknownFields)

        // Starts from empty defaults and a null point, so any field missing from the input keeps
        // its default and leaves isPointSet false.
        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<Stop>): Stop {
            val unknownFields_ = ArrayList<UnknownField>()
            val extensionBuilder_ = MessageExtensionsBuilder<Stop>()
            var point_: GeoPoint? = null
            var address_: String = ""
            var comment_: String = ""
            var placeId: String = ""
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // readTag returns 0 at the end of input, and the fields read so far are
                    // returned without an initialization check.
                    0 -> return Stop.createPartial(point_, address_, comment_, placeId, unknownFields_)
                    // Tag 10 is field 1, length-delimited; the point is decoded with an empty
                    // registry, and a later occurrence replaces an earlier one rather than
                    // merging.
                    10 -> point_ = stream.readMessage(GeoPoint.Companion,
                            ExtensionRegistry.empty())
                    // Tags 18, 26 and 34 are fields 2 to 4, length-delimited; a repeated field
                    // overwrites the earlier value.
                    18 -> address_ = stream.readString()
                    26 -> comment_ = stream.readString()
                    34 -> placeId = stream.readString()
                    else -> if (!mergeUnknownFieldOrExtension(
                            stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                            unknownFields_, extensionBuilder_)) {
                        // When the merge helper returns false, decoding stops and returns what has
                        // been read so far.
                        return Stop.createPartial(point_, address_, comment_, placeId, unknownFields_)
                    }
                }
            }
        }
    }
}
