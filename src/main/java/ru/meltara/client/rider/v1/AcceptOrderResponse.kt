/*
 * Models one immutable protobuf message: an accept flag, an optional nested OrderOffer, an error
 * code and an OrderAssignment, plus any unrecognised fields kept as raw unknown fields. The
 * companion's invoke and createPartial are the only ways to build one, and the companion's parse
 * loop uses createPartial too. serialize writes back each field that differs from its default,
 * then the kept unknown fields. Whether the offer is present is tracked apart from its value, so
 * order is never null and isOrderSet tells an absent offer from an empty one.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import java.io.InputStream

@kotlin.OptIn(io.github.obleria.kmpgrpc.core.InternalKmpGrpcApi::class)
public class AcceptOrderResponse private constructor(
    public val accepted: Boolean,
    order: ru.meltara.client.rider.v1.OrderOffer?,
    public val errorCode: String,
    public val assignment: ru.meltara.client.rider.v1.OrderAssignment,
    public val unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
) : Message {
    /**
     * Inside property initializers the name order means the nullable constructor parameter, not
     * this property. A null parameter is replaced by a freshly built default OrderOffer, so
     * readers never see null.
     */
    public val order: ru.meltara.client.rider.v1.OrderOffer = order ?: ru.meltara.client.rider.v1.OrderOffer()

    /**
     * Records whether an offer was actually supplied, because once the line above fills in a
     * default, the property alone can no longer tell.
     */
    public val isOrderSet: Boolean = order != null

    public override fun serialize(): ByteArray = super.serialize()

    /**
     * Writes fields 1 to 4 only when they differ from their defaults (false, "",
     * OrderAssignmentUnspecified) or, for the offer, when it was set, then appends unknown fields
     * unchanged. The field numbers must agree with the tags matched in the companion's
     * deserialize.
     */
    public override fun serialize(stream: CodedOutputStream) {
        if (accepted) stream.writeBool(1, accepted)
        // Tests isOrderSet rather than comparing against a default, so an explicitly set empty
        // offer is still written.
        if (isOrderSet) stream.writeMessage(2, order)
        if (errorCode != "") stream.writeString(3, errorCode)
        if (assignment != ru.meltara.client.rider.v1.OrderAssignment.OrderAssignmentUnspecified) stream.writeEnum(4,
                assignment.number)
        stream.writeUnknownFields(unknownFields)
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ru.meltara.client.rider.v1.AcceptOrderResponse) return false

        if (accepted != other.accepted) return false
        // Compares the non-null property, so isOrderSet takes no part in equality: an unset offer
        // and an explicitly passed default offer are equal whenever OrderOffer's own equals says
        // so.
        if (order != other.order) return false
        if (errorCode != other.errorCode) return false
        if (assignment != other.assignment) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    /**
     * Mixes the same five fields as equals with the multiply-by-31 chain, so messages that are
     * equal also hash equally.
     */
    public override fun hashCode(): Int {
        var result = this.accepted.hashCode()
        result = 31 * result + this.order.hashCode()
        result = 31 * result + this.errorCode.hashCode()
        result = 31 * result + this.assignment.hashCode()
        result = 31 * result + this.unknownFields.hashCode()
        return result
    }

    public override fun toString(): String = buildString {
        append("AcceptOrderResponse")
        append("{")
        append("accepted")
        append("=")
        append(accepted.toString())
        append(", ")
        append("order")
        append("=")
        append(order.toString())
        append(", ")
        append("errorCode")
        append("=")
        append(errorCode.toString())
        append(", ")
        append("assignment")
        append("=")
        append(assignment.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * The order parameter defaults to the filled-in property, and the identity check below keeps
     * an unset offer unset. For example, copy(accepted = true) on a message without an offer still
     * has isOrderSet false, while passing any other OrderOffer instance marks the offer set.
     */
    public fun copy(
        accepted: Boolean = this.accepted,
        order: ru.meltara.client.rider.v1.OrderOffer = this.order,
        errorCode: String = this.errorCode,
        assignment: ru.meltara.client.rider.v1.OrderAssignment = this.assignment,
        unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = this.unknownFields,
    ): ru.meltara.client.rider.v1.AcceptOrderResponse = AcceptOrderResponse(accepted,
            if (!isOrderSet && order === this.order) null else order, errorCode, assignment,
            unknownFields)

    /**
     * Computed once at construction and counts only the fields serialize will write. Here order is
     * again the constructor parameter, so a null offer adds 0, matching the isOrderSet test in
     * serialize.
     */
    public override val requiredSize: Int = (if (!accepted) 0 else
        DataSize.computeBoolSize(1, accepted)) + (if (order == null) 0 else
        DataSize.computeMessageSize(2, order)) + (if (errorCode == "") 0 else
        DataSize.computeStringSize(3, errorCode)) + (if (assignment ==
        ru.meltara.client.rider.v1.OrderAssignment.OrderAssignmentUnspecified) 0 else
        DataSize.computeEnumSize(4, assignment.number)) +
                DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Only the nested offer can make this false; an absent offer counts as initialized.
     */
    public override val isInitialized: Boolean = order == null || order.isInitialized

    public override val fullName: String = AcceptOrderResponse.fullName

    public companion object : DefaultMessageCompanion<AcceptOrderResponse> {
        /**
         * The protobuf full name that every instance reports through its own fullName; it does not
         * follow the Kotlin package.
         */
        public override val fullName: String = "aspan.rider.v1.AcceptOrderResponse"

        public override fun stream(`value`: ru.meltara.client.rider.v1.AcceptOrderResponse): InputStream =
            super.stream(value)

        public override fun deserialize(`data`: ByteArray): ru.meltara.client.rider.v1.AcceptOrderResponse =
            super.deserialize(data)

        public override fun deserialize(
            `data`: ByteArray,
            extensionRegistry: io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry<ru.meltara.client.rider.v1.AcceptOrderResponse>,
        ): ru.meltara.client.rider.v1.AcceptOrderResponse =
            super.deserialize(data, extensionRegistry)

        public override fun deserialize(stream: CodedInputStream): ru.meltara.client.rider.v1.AcceptOrderResponse =
            super.deserialize(stream)

        public override fun parse(stream: InputStream): ru.meltara.client.rider.v1.AcceptOrderResponse =
            super.parse(stream)

        public override fun parse(stream: CodedInputStream): ru.meltara.client.rider.v1.AcceptOrderResponse =
            super.parse(stream)

        /**
         * Builds a message straight from field values, and a null order leaves the offer unset. No
         * isInitialized check is made here.
         */
        public operator fun invoke(
            accepted: Boolean = false,
            order: ru.meltara.client.rider.v1.OrderOffer? = null,
            errorCode: String = "",
            assignment: ru.meltara.client.rider.v1.OrderAssignment =
                    ru.meltara.client.rider.v1.OrderAssignment.OrderAssignmentUnspecified,
            unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): ru.meltara.client.rider.v1.AcceptOrderResponse = AcceptOrderResponse(accepted, order, errorCode, assignment,
                unknownFields)

        /**
         * Same construction as invoke. It is used by the parse loop and by
         * AcceptOrderResponseDSL.build, which checks isInitialized afterwards.
         */
        public fun createPartial(
            accepted: Boolean = false,
            order: ru.meltara.client.rider.v1.OrderOffer? = null,
            errorCode: String = "",
            assignment: ru.meltara.client.rider.v1.OrderAssignment =
                    ru.meltara.client.rider.v1.OrderAssignment.OrderAssignmentUnspecified,
            unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): ru.meltara.client.rider.v1.AcceptOrderResponse {
            return AcceptOrderResponse(accepted,
            order,
            errorCode,
            assignment,
            unknownFields)
        }

        /**
         * Reads tag/value pairs until input ends or an unknown entry cannot be merged, then
         * returns the message without checking isInitialized.
         */
        public override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<ru.meltara.client.rider.v1.AcceptOrderResponse>,
        ): ru.meltara.client.rider.v1.AcceptOrderResponse {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder: MessageExtensionsBuilder<ru.meltara.client.rider.v1.AcceptOrderResponse> =
                    MessageExtensionsBuilder()
            var accepted: Boolean = false
            var order: ru.meltara.client.rider.v1.OrderOffer? = null
            var errorCode: String = ""
            var assignment: ru.meltara.client.rider.v1.OrderAssignment =
                    ru.meltara.client.rider.v1.OrderAssignment.OrderAssignmentUnspecified
            // Each tag is (field number << 3) | wire type: 8 is field 1 as a varint, 18 and 26 are
            // fields 2 and 3 length-delimited, and 32 is field 4 as a varint. A field seen twice
            // overwrites its earlier value.
            loop@ while (true) {
                val tag = stream.readTag()
                // Any other tag goes to readUnknownFieldOrExtension and is merged into
                // unknownFields or the extension builder; the loop stops early if that merge
                // returns false.
                when (tag) {
                    // readTag yields 0 at end of input, which ends the loop.
                    0 -> break@loop
                    8 -> accepted = stream.readBool()
                    // The nested offer is read with an empty extension registry, so the caller's
                    // registry applies only to this message's own unrecognised tags.
                    18 -> order = stream.readMessage(ru.meltara.client.rider.v1.OrderOffer,
                            ExtensionRegistry.empty())
                    26 -> errorCode = stream.readString()
                    // The raw number read from the stream is mapped to an OrderAssignment constant
                    // by getEnumForNumber.
                    32 -> assignment =
                            ru.meltara.client.rider.v1.OrderAssignment.getEnumForNumber(stream.readEnum())
                    else -> if (!stream.readUnknownFieldOrExtension(tag, extensionRegistry).mergeUnknownFieldOrExtension(unknownFields,
                            extensionBuilder)) break@loop
                }
            }
            // Passes the collected unknown fields on, so the next serialize writes them back.
            return createPartial(accepted,
            order,
            errorCode,
            assignment,
            unknownFields)
        }
    }
}
