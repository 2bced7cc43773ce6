/*
 * Holds a request with one optional nested Vehicle in field 1, plus any fields the decoder did not
 * recognize, and converts it to and from the protobuf wire format. The companion's deserialize
 * reads tags in a loop and passes the collected values to createPartial, which calls the private
 * constructor; invoke does the same for callers. The constructor computes every derived value
 * once: the defaulted vehicle, the set flag, the encoded size and the initialization check.
 * Nothing changes after construction, and copy returns a new instance.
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
import java.util.ArrayList

class SaveVehicleRequest private constructor(
    vehicle: ru.meltara.client.worker.v1.Vehicle?,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    // An unset field reads as the default message.
    val vehicle: ru.meltara.client.worker.v1.Vehicle = vehicle ?: ru.meltara.client.worker.v1.Vehicle()

    /**
     * Records whether a vehicle was actually supplied, because the public vehicle property never
     * shows null; serialize and copy both rely on this flag.
     */
    val isVehicleSet: Boolean = vehicle != null

    public override val fullName: String = Companion.fullName

    /**
     * Adds the tagged, length-prefixed vehicle bytes (only when one was supplied) to the raw
     * unknown-field bytes, so the size matches exactly what serialize(stream) writes.
     */
    public override val requiredSize: Int =
        (if (vehicle != null) DataSize.computeMessageSize(1, vehicle) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Serializes the message as a [ByteArray].
     *
     * @return The [ByteArray] representing the message.
     */
    public override fun serialize(): ByteArray = super.serialize()

    /**
     * An absent vehicle counts as initialized; a present one must pass its own check, which the
     * DSL builder enforces.
     */
    public override val isInitialized: Boolean = vehicle == null || vehicle.isInitialized

    public override fun serialize(stream: CodedOutputStream) {
        // Field 1 is skipped when unset, so the default Vehicle made for a null argument is never
        // written; unknown fields are appended so bytes that were not understood survive
        // re-encoding.
        if (isVehicleSet) stream.writeMessage(1, vehicle)
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is SaveVehicleRequest) {
            return false
        }

        // Compares the defaulted property, so an unset vehicle and one set to an equal default
        // Vehicle are equal here even though only the second is serialized.
        if (vehicle != other.vehicle) {
            return false
        }
        if (unknownFields != other.unknownFields) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two values that equals compares, using the multiply-by-31 step, so
        // equal messages hash alike.
        var result = vehicle.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SaveVehicleRequest")
        sb.append('{')

        sb.append("vehicle").append('=').append(vehicle.toString()).append(", ")
        sb.append("unknownFields").append('=').append(unknownFields.toString())
        sb.append('}')

        return sb.toString()
    }

    /**
     * Keeps vehicle unset when the copy leaves it at the unset default instance.
     */
    fun copy(
        vehicle: ru.meltara.client.worker.v1.Vehicle = this.vehicle,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): SaveVehicleRequest = SaveVehicleRequest(
        if (!isVehicleSet && vehicle === this.vehicle) null else vehicle,
        unknownFields,
    )

    public companion object : DefaultMessageCompanion<SaveVehicleRequest> {
        public override val fullName: String = "aspan.worker.v1.SaveVehicleRequest"

        operator fun invoke(
            vehicle: ru.meltara.client.worker.v1.Vehicle? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveVehicleRequest = SaveVehicleRequest(
            vehicle,
            unknownFields,
        )

        public override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<SaveVehicleRequest>,
        ): SaveVehicleRequest {
            val unknownFields = ArrayList<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<SaveVehicleRequest>()
            var vehicleField: ru.meltara.client.worker.v1.Vehicle? = null

            // Reads one field per pass until the stream reports its end or an unknown field cannot
            // be merged.
            while (true) {
                val tag = stream.readTag()

                when (tag) {
                    // A zero tag means the input is exhausted; the message is built from what was
                    // seen, with vehicle null if field 1 never appeared.
                    0 -> return createPartial(
                        vehicle = vehicleField,
                        unknownFields = unknownFields,
                    )

                    // Tag 10 is field 1 with the length-delimited wire type (1 shl 3 or 2); a
                    // second field 1 replaces the earlier vehicle rather than merging with it.
                    10 -> vehicleField = stream.readMessage(ru.meltara.client.worker.v1.Vehicle.Companion, ExtensionRegistry.empty())

                    else -> if (!mergeUnknownFieldOrExtension(
                            stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                            unknownFields,
                            extensionBuilder,
                        )
                    ) return createPartial(
                        vehicle = vehicleField,
                        unknownFields = unknownFields,
                    )
                }
            }
        }

        // Builds without checking isInitialized, which is why deserialize and the DSL call it; the
        // DSL performs that check afterwards.
        fun createPartial(
            vehicle: ru.meltara.client.worker.v1.Vehicle? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveVehicleRequest = SaveVehicleRequest(
            vehicle,
            unknownFields,
        )
    }
}
