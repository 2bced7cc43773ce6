/*
 * Declares no fields, so an instance is just the list of unrecognised fields read from the wire.
 * deserialize reads tags until the input ends and hands every nonzero tag to the unknown-field
 * merge. serialize writes that list back, and requiredSize counts only that list. An instance with
 * an empty list therefore has size zero and serializes to no bytes.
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
data class WatchActiveOrderRequest private constructor(
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = FULL_NAME

    /**
     * With no declared fields, the size is that of the unknown fields alone, which is zero when
     * the list is empty.
     */
    override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Nothing is required, so this is true for every instance.
     */
    override val isInitialized: Boolean
        get() = true

    override fun serialize(stream: CodedOutputStream) {
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * A default instance prints as WatchActiveOrderRequest{unknownFields=[]}.
     */
    override fun toString(): String = buildString {
        append("WatchActiveOrderRequest")
        append("{")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    companion object : DefaultMessageCompanion<WatchActiveOrderRequest> {
        private const val FULL_NAME: String = "aspan.rider.v1.WatchActiveOrderRequest"

        override val fullName: String
            get() = FULL_NAME

        /**
         * invoke and createPartial build identical instances from the same default.
         */
        operator fun invoke(
            unknownFields: List<UnknownField> = emptyList(),
        ): WatchActiveOrderRequest = WatchActiveOrderRequest(unknownFields = unknownFields)

        fun createPartial(
            unknownFields: List<UnknownField> = emptyList(),
        ): WatchActiveOrderRequest = WatchActiveOrderRequest(unknownFields = unknownFields)

        override fun deserialize(data: ByteArray): WatchActiveOrderRequest = super.deserialize(data)

        override fun deserialize(stream: CodedInputStream): WatchActiveOrderRequest = super.deserialize(stream)

        override fun deserialize(
            data: ByteArray,
            extensionRegistry: ExtensionRegistry<WatchActiveOrderRequest>,
        ): WatchActiveOrderRequest = super.deserialize(data, extensionRegistry)

        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<WatchActiveOrderRequest>,
        ): WatchActiveOrderRequest {
            val mutableUnknownFields: MutableList<UnknownField> = mutableListOf<UnknownField>()
            val mutableExtensionFields: MessageExtensionsBuilder<WatchActiveOrderRequest> =
                MessageExtensionsBuilder<WatchActiveOrderRequest>()
            while (true) {
                when (val tag: Int = stream.readTag()) {
                    // A zero tag ends the input and returns the unknown fields gathered so far, so
                    // an empty stream gives an instance with an empty list.
                    0 -> {
                        return WatchActiveOrderRequest.createPartial(
                            unknownFields = mutableUnknownFields,
                        )
                    }

                    else -> {
                        // Every nonzero tag lands here because no field number is declared. The
                        // field is read whole and merged, and a false result from the merge stops
                        // the loop early with what was collected.
                        if (
                            !mergeUnknownFieldOrExtension(
                                unknownField =
                                stream.readUnknownFieldOrExtension(tagStart = tag, extensionRegistry = extensionRegistry),
                                unknownFields = mutableUnknownFields,
                                extensionsBuilder = mutableExtensionFields,
                            )
                        ) return WatchActiveOrderRequest.createPartial(
                            unknownFields = mutableUnknownFields,
                        )
                    }
                }
            }
        }
    }
}
