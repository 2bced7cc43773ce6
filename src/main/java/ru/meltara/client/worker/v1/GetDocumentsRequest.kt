/*
 * Holds a protobuf message that declares no fields of its own, so its whole content is whatever
 * unknown fields arrive on the wire. deserialize sends every tag to the unknown-field path, and
 * serialize writes those fields back, so they survive a round trip. requiredSize counts only those
 * fields. With no unknown fields, the message serializes to zero bytes and equals
 * GetDocumentsRequest().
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

/**
 * Request for driver documents.
 *
 * @property unknownFields Fields received that are not part of the official schema.
 *
 */
public data class GetDocumentsRequest private constructor(
    public val unknownFields: List<UnknownField> = emptyList()
) : Message {
    public override val fullName: String = FULL_NAME

    /**
     * The size is just the unknown fields' size, so an empty list gives 0.
     */
    public override val requiredSize: Int = run {
        var size = 0
        size + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    }

    /**
     * No required fields exist, so the message is always complete.
     */
    public override val isInitialized: Boolean = true

    public override fun serialize(): ByteArray = super.serialize()

    public override fun serialize(stream: CodedOutputStream) {
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Two requests are equal exactly when their unknown fields are equal, so any two requests
     * built without input are equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetDocumentsRequest) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        return result
    }

    public override fun toString(): String {
        val sb = StringBuilder()
        sb.append("GetDocumentsRequest")
        sb.append("{")
        sb.append("unknownFields")
        sb.append("=")
        sb.append(unknownFields)
        sb.append("}")
        return sb.toString()
    }

    public companion object : DefaultMessageCompanion<GetDocumentsRequest> {
        private const val FULL_NAME: String = "aspan.worker.v1.GetDocumentsRequest"

        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetDocumentsRequest>):
                GetDocumentsRequest {
            val _unknownFields: MutableList<UnknownField> = mutableListOf()
            val _extensionsBuilder = MessageExtensionsBuilder<GetDocumentsRequest>()

            // For example, an empty byte array makes readTag return 0 at once, giving a request
            // with no unknown fields. Every nonzero tag goes to the unknown-field helper, and a
            // false result from that helper stops the loop.
            while (true) {
                when (val next = stream.readTag()) {
                    0 -> break
                    else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(next, extensionRegistry),
                                _unknownFields,
                            _extensionsBuilder)) break
                }
            }
            return GetDocumentsRequest.createPartial(
                    unknownFields = _unknownFields)
        }

        /**
         * invoke and createPartial behave the same here: both only wrap the given unknown fields.
         */
        public operator fun invoke(unknownFields: List<UnknownField> = emptyList()): GetDocumentsRequest =
                GetDocumentsRequest(unknownFields)

        public fun createPartial(unknownFields: List<UnknownField> = emptyList()): GetDocumentsRequest =
                GetDocumentsRequest(unknownFields)

        public override val fullName: String
            get() = FULL_NAME
    }
}
