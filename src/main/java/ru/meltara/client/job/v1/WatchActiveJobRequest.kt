/*
 * Models a request message with no declared fields: its whole content is whatever unrecognised
 * fields were read or passed in, and serialize writes those back unchanged. Instances come from
 * the companion's invoke or createPartial, from copy, or from deserialize, and these differ only
 * in where the unknown-field list comes from.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

public class WatchActiveJobRequest private constructor(
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String = WatchActiveJobRequest.fullName

    /**
     * The size is that of the unknown fields alone, since there are no known fields to count.
     */
    override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * Fixed at true: with no fields, nothing can be missing, so the DSL's check never throws for
     * this type.
     */
    override val isInitialized: Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Two requests are equal exactly when their unknown-field lists are equal, and hashCode below
     * uses the same list to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WatchActiveJobRequest) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = buildString {
        append("WatchActiveJobRequest")
        append("{")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    public fun copy(unknownFields: List<UnknownField> = this.unknownFields): WatchActiveJobRequest =
        WatchActiveJobRequest(unknownFields)

    public companion object : DefaultMessageCompanion<WatchActiveJobRequest> {
        override val fullName: String = "aspan.job.v1.WatchActiveJobRequest"

        public operator fun invoke(unknownFields: List<UnknownField> = emptyList()): WatchActiveJobRequest =
            WatchActiveJobRequest(
                unknownFields = unknownFields,
            )

        public fun createPartial(unknownFields: List<UnknownField> = emptyList()): WatchActiveJobRequest =
            WatchActiveJobRequest(
                unknownFields = unknownFields,
            )

        // Every nonzero tag takes the unknown-field path, so all of the input's content ends up in
        // unknownFields, and a zero tag ends the message.
        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<WatchActiveJobRequest>,
        ): WatchActiveJobRequest {
            val unknownFields = mutableListOf<UnknownField>()
            val unknownExtensionsBuilder = MessageExtensionsBuilder<WatchActiveJobRequest>()
            while (true) {
                when (val tag = stream.readTag()) {
                    0 -> {
                        return createPartial(unknownFields = unknownFields)
                    }
                    else -> {
                        val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        // A false result from the merge stops reading, and the list collected so
                        // far is returned just as at a zero tag.
                        if (!unknownField.mergeUnknownFieldOrExtension(unknownFields, unknownExtensionsBuilder)) break
                    }
                }
            }
            return createPartial(unknownFields = unknownFields)
        }
    }
}
