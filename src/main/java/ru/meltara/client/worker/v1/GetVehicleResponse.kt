/*
 * Holds a protobuf message with one optional message field, vehicle (field number 1), plus any
 * fields the parser did not recognise. The companion parses a CodedInputStream into local
 * variables and then builds the immutable instance through createPartial. serialize writes back
 * that field and the kept unknown fields, in the same order that requiredSize counts them.
 * Presence is tracked apart from the value, so reading vehicle never yields null, while
 * isVehicleSet and serialization still tell an absent field from one set to the default.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class GetVehicleResponse private constructor(
    vehicleOrNull: Vehicle?,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    public companion object :
        DefaultMessageCompanion<GetVehicleResponse> {
        override val fullName: String = "aspan.worker.v1.GetVehicleResponse"

        /**
         * Reads tags until a zero tag, then returns what it has read. A repeated field 1 replaces
         * the earlier vehicle rather than merging with it.
         */
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetVehicleResponse>): GetVehicleResponse {
            var vehicle: Vehicle? = null
            val extensionBuilder = MessageExtensionsBuilder<GetVehicleResponse>()
            val unknownFields = mutableListOf<UnknownField>()

            while (true) {
                val tag = stream.readTag()

                when {
                    tag == 0 -> {
                        return GetVehicleResponse.createPartial(
                            vehicle = vehicle,
                            unknownFields = unknownFields
                        )
                    }
                    // Field 1 (vehicle), length-delimited
                    tag == 10 -> vehicle = stream.readMessage(Vehicle, ExtensionRegistry.empty())
                    else -> {
                        // Any other tag, such as one for a field number this message does not
                        // declare, goes to the library, which keeps it as an unknown field or
                        // extension. If the merge reports false, parsing stops and returns the
                        // fields read so far.
                        val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        if (!unknownFieldOrExtension.mergeUnknownFieldOrExtension(
                                unknownFields = unknownFields,
                                extensionBuilder = extensionBuilder
                            )
                        ) {
                            return GetVehicleResponse.createPartial(
                                vehicle = vehicle,
                                unknownFields = unknownFields
                            )
                        }
                    }
                }
            }
        }

        /**
         * invoke and createPartial build the same object, and neither checks isInitialized. Only
         * the DSL build enforces that check.
         */
        public operator fun invoke(
            vehicle: Vehicle? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): GetVehicleResponse = GetVehicleResponse(
            vehicleOrNull = vehicle,
            unknownFields = unknownFields
        )

        public fun createPartial(
            vehicle: Vehicle? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): GetVehicleResponse = GetVehicleResponse(
            vehicleOrNull = vehicle,
            unknownFields = unknownFields
        )
    }

    /**
     * An absent vehicle reads as a fresh Vehicle(), so callers must test isVehicleSet rather than
     * null to detect absence.
     */
    public val vehicle: Vehicle = vehicleOrNull ?: Vehicle()

    public val isVehicleSet: Boolean = vehicleOrNull != null

    override val fullName: String = Companion.fullName

    /**
     * Computed once at construction. For example, an unset vehicle with no unknown fields gives 0,
     * and a set vehicle adds the size of field 1's tag, its length prefix and its body.
     */
    override val requiredSize: Int = run {
        var size = 0

        if (vehicleOrNull != null) size += DataSize.computeMessageSize(1, vehicleOrNull)

        size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

        size
    }

    /**
     * An absent vehicle counts as initialized; a present one defers to its own check.
     */
    override val isInitialized: Boolean = vehicleOrNull == null || vehicleOrNull.isInitialized

    override fun serialize(stream: CodedOutputStream) {
        // Writes field 1 only when it was present, so a default vehicle that was never set stays
        // off the wire.
        if (isVehicleSet) stream.writeMessage(1, vehicle)

        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetVehicleResponse) return false
        // isVehicleSet is not compared, so an unset response equals one whose vehicle was set to a
        // value equal to Vehicle().
        if (vehicle != other.vehicle) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes vehicle and unknownFields with the factor 31, the same two fields that equals
        // compares.
        var result = vehicle.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("GetVehicleResponse")
        append("{")
        append("vehicle")
        append("=")
        append(vehicle.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * An unset vehicle stays unset in the copy unless a value is passed for it.
     */
    public fun copy(
        vehicle: Vehicle = this.vehicle,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): GetVehicleResponse = GetVehicleResponse(if (isVehicleSet || vehicle !== this.vehicle) vehicle else null, unknownFields)
}
