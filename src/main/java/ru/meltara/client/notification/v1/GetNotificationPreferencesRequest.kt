/*
 * Defines a request message with no declared fields that carries only the unknown fields read from
 * the wire. Callers get instances through the companion's invoke or createPartial, since both call
 * the private constructor. deserialize reads tags until the end of input, collects each one as an
 * unknown field, and passes the list to createPartial. serialize writes that same list back, and
 * requiredSize gives its encoded length.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

class GetNotificationPreferencesRequest private constructor(
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    override val fullName: String
        get() = "aspan.notification.v1.GetNotificationPreferencesRequest"

    /**
     * Evaluated once in the constructor from the list given then, not recomputed on each read.
     */
    override val requiredSize: Int = DataSize.run {
        computeUnknownFieldsRequiredSize(unknownFields)
    }

    /**
     * There are no required fields, so a request always counts as initialized and the DSL's build
     * check never fails for it.
     */
    override val isInitialized: Boolean
      get() = true

    fun copy(
        unknownFields: List<UnknownField> = this.unknownFields,
    ): GetNotificationPreferencesRequest = GetNotificationPreferencesRequest(
        unknownFields = unknownFields,
    )

    override fun serialize(stream: CodedOutputStream) {
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
        if (other !is GetNotificationPreferencesRequest) return false
        // Equality rests only on the unknown fields, so two requests built with empty lists are
        // equal.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("GetNotificationPreferencesRequest")
        builder.append("{")
        builder.append("unknownFields")
        builder.append("=")
        builder.append(unknownFields.toString())
        builder.append("}")
        return builder.toString()
    }

    public companion object : DefaultMessageCompanion<GetNotificationPreferencesRequest> {
        override val fullName: String
            get() = "aspan.notification.v1.GetNotificationPreferencesRequest"

        override fun deserialize(stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<GetNotificationPreferencesRequest>,
        ): GetNotificationPreferencesRequest {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<GetNotificationPreferencesRequest>()
            while (true) {
                val tag = stream.readTag()
                // readTag yields 0 at the end of input, which ends the loop.
                if (tag == 0) {
                    break
                }
                // Every non-zero tag goes to the unknown-field path; if merging returns false the
                // loop stops and the fields gathered so far are returned.
                if (mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields,
                            extensionBuilder)) {
                    continue
                }
                break
            }
            return createPartial(unknownFields)
        }

        /**
         * Lets callers write GetNotificationPreferencesRequest() even though the constructor is
         * private.
         */
        public operator fun invoke(
            unknownFields: List<UnknownField> = emptyList(),
        ): GetNotificationPreferencesRequest = GetNotificationPreferencesRequest(
            unknownFields = unknownFields,
        )

        /**
         * Behaves the same as invoke in this class; deserialize and the DSL builder call it, and
         * the DSL runs its own isInitialized check afterwards.
         */
        public fun createPartial(
            unknownFields: List<UnknownField> = emptyList(),
        ): GetNotificationPreferencesRequest = GetNotificationPreferencesRequest(
            unknownFields = unknownFields,
        )
    }
}
