/*
 * Holds one string order id as a protobuf-style message, plus any fields the reader did not
 * recognise. The companion's deserialize loop reads tags until the input ends. It stores field 1
 * as orderId, passes every other tag to the unknown-field merge, and builds the result through
 * createPartial. Both serialize and requiredSize skip an empty orderId, so the reported size
 * agrees with what is written for the id.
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

@Suppress("UNCHECKED_CAST")
data class StartTripRequest private constructor(
    val orderId: String,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = FULL_NAME

    // An empty orderId is not written, so it takes no space
    override val requiredSize: Int =
        (if (orderId == "") 0 else DataSize.computeStringSize(1, orderId)) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * No field is required, so every instance counts as initialized.
     */
    override val isInitialized: Boolean
        get() = true

    override fun serialize(stream: CodedOutputStream) {
        // For orderId "abc" this writes the tag byte 10, the length 3 and the three characters,
        // five bytes in all, which matches computeStringSize(1, "abc").
        if (orderId != "") stream.writeString(1, orderId)
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * The id is printed as is, so an empty orderId shows as "orderId=" with nothing after it.
     */
    override fun toString(): String = buildString {
        append("StartTripRequest")
        append("{")
        append("orderId")
        append("=")
        append(orderId.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    companion object : DefaultMessageCompanion<StartTripRequest> {
        private const val FULL_NAME: String = "aspan.rider.v1.StartTripRequest"

        override val fullName: String
            get() = FULL_NAME

        /**
         * invoke and createPartial take the same defaults and build identical instances.
         */
        operator fun invoke(
            orderId: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): StartTripRequest = StartTripRequest(orderId = orderId, unknownFields = unknownFields)

        fun createPartial(
            orderId: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): StartTripRequest = StartTripRequest(orderId = orderId, unknownFields = unknownFields)

        /**
         * These three overloads delegate to DefaultMessageCompanion instead of parsing here.
         */
        override fun deserialize(data: ByteArray): StartTripRequest = super.deserialize(data)

        override fun deserialize(stream: CodedInputStream): StartTripRequest = super.deserialize(stream)

        override fun deserialize(
            data: ByteArray,
            extensionRegistry: ExtensionRegistry<StartTripRequest>,
        ): StartTripRequest = super.deserialize(data, extensionRegistry)

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<StartTripRequest>,
        ): StartTripRequest {
            // Starts at the empty default, so a stream without field 1 yields orderId == "", and
            // when field 1 repeats, the last value read wins.
            var orderId: String = ""
            val mutableUnknownFields: MutableList<UnknownField> = mutableListOf<UnknownField>()
            val mutableExtensionFields: MessageExtensionsBuilder<StartTripRequest> =
                MessageExtensionsBuilder<StartTripRequest>()
            while (true) {
                when (val tag: Int = stream.readTag()) {
                    // A zero tag means there is nothing more to read, so the fields gathered so
                    // far become the result.
                    0 -> {
                        return StartTripRequest.createPartial(
                            orderId = orderId,
                            unknownFields = mutableUnknownFields,
                        )
                    }

                    // A tag is the field number shifted left three bits plus the wire type, so 10
                    // is field 1 with the length-delimited type 2.
                    10 -> {
                        orderId = stream.readString()
                    }

                    else -> {
                        // Any other tag is read by readUnknownFieldOrExtension and merged, and
                        // fields kept in mutableUnknownFields are written back by serialize; a
                        // false result from the merge stops parsing and returns what was read so
                        // far.
                        if (
                            !mergeUnknownFieldOrExtension(
                                unknownField =
                                stream.readUnknownFieldOrExtension(tagStart = tag, extensionRegistry = extensionRegistry),
                                unknownFields = mutableUnknownFields,
                                extensionsBuilder = mutableExtensionFields,
                            )
                        ) return StartTripRequest.createPartial(
                            orderId = orderId,
                            unknownFields = mutableUnknownFields,
                        )
                    }
                }
            }
        }
    }
}
