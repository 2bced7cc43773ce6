/*
 * Defines a protobuf message without declared fields whose only content is a list of unknown
 * fields, kept so that unrecognised input survives a round trip. deserialize loops over tags and
 * routes each one through the unknown-field merge until the stream ends. serialize then writes
 * that list out as is, and requiredSize is fixed from it at construction. Objects are immutable
 * and are built only by the companion's invoke or createPartial, or by copy.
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

public class GoOfflineRequest private constructor(
    public val unknownFields: List<UnknownField> = emptyList()
) : Message {

    public override val fullName: String get() = messageFullName

    /**
     * Fixed when the object is built, which is sound because the list it measures is a val that is
     * never replaced.
     */
    override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun serialize(): ByteArray = super.serialize()

    /**
     * Nothing is declared, so nothing can be missing, and this is constant.
     */
    override val isInitialized: Boolean = true

    override fun serialize(stream: CodedOutputStream) {
        // The stored unknown fields are all this message writes, and an empty list yields no
        // bytes.
        stream.writeUnknownFields(unknownFields)
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GoOfflineRequest) return false


        // Two instances are equal exactly when their unknown-field lists are equal in content and
        // order.
        if (unknownFields != other.unknownFields) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        return result
    }

    public override fun toString(): String {
        return buildString {
            append("GoOfflineRequest")
            append("{")

            append("unknownFields")
            append("=")
            append(unknownFields.toString())

            append("}")
        }
    }

    public fun copy(unknownFields: List<UnknownField> = this.unknownFields): GoOfflineRequest {
        return GoOfflineRequest(unknownFields = unknownFields)
    }

    public companion object : DefaultMessageCompanion<GoOfflineRequest> {
        /**
         * Qualified protobuf name, shared by the instance's and the companion's fullName.
         */
        private const val messageFullName: String = "aspan.worker.v1.GoOfflineRequest"

        public override val fullName: String get() = messageFullName

        public operator fun invoke(unknownFields: List<UnknownField> = emptyList()): GoOfflineRequest {
            return GoOfflineRequest(unknownFields = unknownFields)

        }

        /**
         * Identical to invoke; it is the factory used by deserialize and by the DSL builder.
         */
        public fun createPartial(unknownFields: List<UnknownField> = emptyList()): GoOfflineRequest {
            return GoOfflineRequest(unknownFields = unknownFields)

        }

        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GoOfflineRequest>): GoOfflineRequest {

            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder: MessageExtensionsBuilder<GoOfflineRequest> = MessageExtensionsBuilder()

            while (true) {
                when (val tag = stream.readTag()) {
                    // A tag of 0 signals the end of input, and the collected unknown fields form
                    // the result.
                    0 -> return createPartial(
                        unknownFields = unknownFields,
                    )

                    else -> {
                        val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        // On a false return from the merge, reading halts and the message is built
                        // from the fields gathered before that point.
                        if (!mergeUnknownFieldOrExtension(unknownField, unknownFields, extensionBuilder)) {
                            return createPartial(
                                unknownFields = unknownFields,
                            )
                        }
                    }
                }
            }



        }
    }
}
