/*
 * An immutable protobuf message that holds one optional DriverRequirements in field 1, plus any
 * unrecognised fields so they can be written back unchanged. The constructor records whether a
 * value was actually supplied, and the public property falls back to a default instance so readers
 * never see null. Size and serialization both check that presence flag. The companion decodes a
 * stream tag by tag until it reaches tag 0 or a merge fails, then builds the result through
 * createPartial. Callers build instances in memory with invoke and copy.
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

class GetRequirementsResponse private constructor(
    requirements: DriverRequirements?,

    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    /**
     * Readers always get an object here; check isRequirementsSet to tell an absent field from one
     * explicitly set.
     */
    val requirements: DriverRequirements = requirements ?: DriverRequirements()
    val isRequirementsSet: Boolean = requirements != null
    override val fullName: String = FULL_NAME

    /**
     * Field 1 is counted only when a value was passed in, which matches serialize writing it only
     * when isRequirementsSet is true, so the predicted size and the written bytes agree.
     */
    override val requiredSize: Int = (if (requirements != null) DataSize.computeMessageSize(1, requirements) else 0) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * An absent field counts as initialized; a present one defers to its own check.
     */
    override val isInitialized: Boolean = requirements?.isInitialized ?: true

    override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: CodedOutputStream) {
        if (isRequirementsSet) {
            stream.writeMessage(1, requirements)
        }
        // Unknown fields go after the known field, so bytes from a newer schema survive a
        // decode-then-encode round trip.
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRequirementsResponse) return false
        // The presence flag is not compared, so an unset message and one set to an equal
        // DriverRequirements compare equal.
        if (requirements != other.requirements) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = requirements.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): kotlin.String = buildString {
        append("GetRequirementsResponse")
        append("{")
        append("requirements")
        append("=")
        append(requirements.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * When requirements is left at its default and this message does not have it set, the copy
     * leaves it unset too.
     */
    fun copy(
        requirements: DriverRequirements = this.requirements,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): GetRequirementsResponse = GetRequirementsResponse(
        if (!isRequirementsSet && requirements === this.requirements) null else requirements,
        unknownFields,
    )

    companion object : DefaultMessageCompanion<GetRequirementsResponse> {
        private const val FULL_NAME: kotlin.String = "aspan.worker.v1.GetRequirementsResponse"

        override val fullName: kotlin.String
            get() = FULL_NAME

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetRequirementsResponse>): GetRequirementsResponse {
            val unknownFields = ArrayList<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<GetRequirementsResponse>()
            var requirements: DriverRequirements? = null

            while (true) {
                val tag = stream.readTag()

                when (tag) {
                                            // Tag 0 means the input is exhausted, so the fields
                                            // read so far become the result.
                                            0 -> return createPartial(requirements, unknownFields)
                        // field 1, length-delimited
                        10 -> {
                            // If field 1 appears more than once, the later value replaces the
                            // earlier one rather than merging with it; nested extensions are read
                            // with an empty registry.
                            requirements = stream.readMessage(
                                DriverRequirements,
                                ExtensionRegistry.empty()
                            )
                        }
                    else -> {
                        // Any other tag is read and stored in unknownFields or the extension
                        // builder.
                        val unknownFieldOrExtension =
                            stream.readUnknownFieldOrExtension(tag, extensionRegistry)

                        // When merging reports false, decoding stops and returns what was gathered
                        // up to that point.
                        if (!mergeUnknownFieldOrExtension(unknownFieldOrExtension, unknownFields, extensionBuilder)) return createPartial(requirements, unknownFields)
                    }
                }
            }
        }

        // No initialization check happens here; the DSL builder calls this and checks afterwards.
        fun createPartial(requirements: DriverRequirements? = null, unknownFields: List<UnknownField> = emptyList()): GetRequirementsResponse =
            GetRequirementsResponse(
                requirements,
                unknownFields,
            )

        // Lets callers write GetRequirementsResponse(...) even though the constructor is private.
        operator fun invoke(requirements: DriverRequirements? = null, unknownFields: List<UnknownField> = emptyList()): GetRequirementsResponse =
            GetRequirementsResponse(
                requirements,
                unknownFields,
            )
    }
}
