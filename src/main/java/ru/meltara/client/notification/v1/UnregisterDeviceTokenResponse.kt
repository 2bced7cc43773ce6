/*
 * Represents an empty reply message that carries only fields it does not recognise, so they
 * survive a decode and re-encode round trip. Decoding goes through the companion's deserialize,
 * which reads tags until the end of input and hands each one to the shared unknown-field merger,
 * then builds the instance through createPartial. Encoding writes those retained fields back.
 * requiredSize, equality, hashing and toString are all derived from that one list.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import java.util.ArrayList

/**
 * Пустое сообщение-ответ.
 */
class UnregisterDeviceTokenResponse private constructor(
    val unknownFields: List<UnknownField> = emptyList(),
) : io.github.obleria.kmpgrpc.core.message.Message {
    override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: io.github.obleria.kmpgrpc.core.io.CodedOutputStream) {
        stream.writeUnknownFields(unknownFields)
    }

    override val isInitialized: Boolean = true

    override val fullName: String = Companion.fullName

    /**
     * Computed once when the instance is built. Since the only content is the unknown-field list,
     * an instance with none has size zero.
     */
    override val requiredSize: Int = io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UnregisterDeviceTokenResponse) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        return unknownFields.hashCode()
    }

    override fun toString(): String = buildString {
        append("UnregisterDeviceTokenResponse")
        append("{")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    fun copy(
        unknownFields: List<UnknownField> = this.unknownFields,
    ): UnregisterDeviceTokenResponse {
        return UnregisterDeviceTokenResponse(unknownFields)
    }

    companion object : DefaultMessageCompanion<UnregisterDeviceTokenResponse> {
        override val fullName: String = "aspan.notification.v1.UnregisterDeviceTokenResponse"

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<UnregisterDeviceTokenResponse>): UnregisterDeviceTokenResponse {
            val unknownFields = ArrayList<UnknownField>()
            
            val extensionBuilder = MessageExtensionsBuilder<UnregisterDeviceTokenResponse>()

            // A tag of 0 marks the end of input. Any other tag, whatever its number, goes to the
            // merger, which adds it to unknownFields or records it as an extension; a false result
            // stops reading early.
            while (true) {
                val tag = stream.readTag()
                if (tag == 0) break

                val shouldContinue = mergeUnknownFieldOrExtension(
                    stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                    unknownFields,
                    extensionBuilder,
                )
                if (!shouldContinue) break
            }
            
            return createPartial(unknownFields = unknownFields)
        }

        operator fun invoke(
            unknownFields: List<UnknownField> = emptyList(),
        ): UnregisterDeviceTokenResponse {
            return UnregisterDeviceTokenResponse(unknownFields)
        }

        /**
         * Builds the same instance as invoke; deserialize and the DSL builder use this name for
         * construction.
         */
        fun createPartial(
            unknownFields: List<UnknownField> = emptyList(),
        ): UnregisterDeviceTokenResponse {
            return UnregisterDeviceTokenResponse(unknownFields)
        }
    }
}
