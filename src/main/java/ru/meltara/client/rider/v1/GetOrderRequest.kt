/*
 * Carries one order identifier as protobuf string field 1 and converts it to and from the wire
 * format. An empty identifier is the default. It adds no bytes to requiredSize, serialize does not
 * write it, and deserialize returns it when the field is absent, so an empty identifier and a
 * missing one round-trip the same way. Fields with other tags are kept in unknownFields and
 * written back after the identifier.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

data class GetOrderRequest private constructor(
    /** Идентификатор заказа */
    val orderId: String,
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    override val fullName: String
        get() = Companion.fullName

    /**
     * The size must match serialize, which skips an empty identifier, so both use the same
     * empty-string test.
     */
    override val requiredSize: Int = (if (this.orderId == "") 0 else
        DataSize.computeStringSize(
            1,
            this.orderId
        )) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    /**
     * No field here can be uninitialized, so the message always reports itself initialized.
     */
    private val initialized: Boolean = true

    override fun serialize(): ByteArray = super<Message>.serialize()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetOrderRequest) return false
        if (this.orderId != other.orderId) return false
        if (this.unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.orderId.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("GetOrderRequest")
        append("{")
        append("orderId").append("=").append(orderId.toString()).append(", ")
        append("unknownFields").append("=").append(unknownFields.toString())
        append("}")
    }

    override val isInitialized: Boolean get() = initialized

    override fun serialize(stream: CodedOutputStream) {
        // Uses the same empty-string test as requiredSize. Changing one without the other would
        // make the written bytes differ from the computed size.
        if (this.orderId != "") stream.writeString(1, this.orderId)
        stream.writeUnknownFields(unknownFields)
    }

    companion object : DefaultMessageCompanion<GetOrderRequest> {
        operator fun invoke(orderId: String = "", unknownFields: List<UnknownField> = emptyList(),): GetOrderRequest = GetOrderRequest(
            orderId,
            unknownFields
        )

        fun createPartial(orderId: String = "", unknownFields: List<UnknownField> = emptyList(),): GetOrderRequest =
            GetOrderRequest(
                orderId,
                unknownFields
            )

        override val fullName: String = "aspan.rider.v1.GetOrderRequest"

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetOrderRequest>): GetOrderRequest {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionsBuilder = MessageExtensionsBuilder<GetOrderRequest>()


            // Starts at the empty default, so a message without field 1 yields an empty
            // identifier.
            var tmpOrderId: String = ""
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // Tag 10 is field 1 with the length-delimited wire type. If the field appears
                    // more than once, the last value wins.
                    10 -> tmpOrderId = stream.readString()
                    // A zero tag is taken as the end of input and builds the request from what was
                    // read so far.
                    0 -> return createPartial(tmpOrderId, unknownFields)
                    else -> {
                        // Stop reading once a field can be neither kept as unknown nor merged as an extension
                        if (!mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields,
                                extensionsBuilder
                            )
                        ) {
                            return createPartial(tmpOrderId, unknownFields)
                        }
                    }
                }
            }
        }
    }
}
