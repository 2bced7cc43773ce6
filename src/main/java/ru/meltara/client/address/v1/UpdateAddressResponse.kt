/*
 * Models a protobuf message carrying one nested Address in field 1, plus unrecognised fields kept
 * for re-encoding. The companion's deserialize loops over tags until end of input and builds the
 * instance through createPartial. A presence flag recorded at construction, rather than the always
 * non-null address property, controls whether serialize emits the field. requiredSize and
 * isInitialized are computed once from the constructor arguments.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class UpdateAddressResponse private constructor (

    address: Address?,

    val unknownFields: List<UnknownField> = emptyList()

): Message {
    /**
     * Falls back to a new Address() when none was given; isAddressSet keeps the distinction
     * between unset and set.
     */
    public val address: Address = address ?: Address()

    public val isAddressSet: Boolean = address != null

    override val fullName: String = FULL_NAME

    /**
     * Uses the nullable constructor parameter, so an unset address contributes zero bytes,
     * consistent with serialize skipping it.
     */
    override val requiredSize: Int = (if (address != null) DataSize.computeMessageSize(
        1,
        address

    ) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Only a supplied but uninitialized Address makes this false.
     */
    override val isInitialized: Boolean = true && address?.isInitialized ?: true

    override fun serialize(stream: CodedOutputStream) {
        if (isAddressSet) {
            stream.writeMessage(
                1,
                address
            )
        }
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UpdateAddressResponse) return false

        // Equality looks at the defaulted address, not at isAddressSet, so presence alone does not
        // change the result.
        if (address != other.address) return false

        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val output = StringBuilder()
        output.append("UpdateAddressResponse")
        output.append("{")
        output.append("address")
        output.append("=")
        output.append(this.address.toString())
        output.append(", ")
        output.append("unknownFields")
        output.append("=")
        output.append(this.unknownFields.toString())
        output.append("}")
        return output.toString()
    }

    /**
     * An unset address stays unset in the copy unless a value is passed for it.
     */
    public fun copy(address: Address = this.address,
        unknownFields: List<UnknownField> = this.unknownFields): UpdateAddressResponse {
        // Keeps null only when the address was unset and the caller passed back that very default
        // instance. An equal but distinct Address becomes set.
        return UpdateAddressResponse(
            address = if (isAddressSet || address !== this.address) address else null,
            unknownFields = unknownFields
        )
    }

    public companion object : DefaultMessageCompanion<UpdateAddressResponse> {
        private const val FULL_NAME: String = "aspan.address.v1.UpdateAddressResponse"

        public operator fun invoke(
            address: Address? = null,
            unknownFields: List<UnknownField> = emptyList()
        ): UpdateAddressResponse = UpdateAddressResponse(
            address = address,
            unknownFields = unknownFields
        )

        public fun createPartial(
            address: Address? = null,
            unknownFields: List<UnknownField> = emptyList()
        ): UpdateAddressResponse = UpdateAddressResponse(
            address = address,
            unknownFields = unknownFields
        )

        override val fullName: String
            get() = FULL_NAME

        override fun deserialize(stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<UpdateAddressResponse>): UpdateAddressResponse {
            val unknownFieldsBacking: MutableList<UnknownField> = mutableListOf<UnknownField>()
            val extensions: MessageExtensionsBuilder<UpdateAddressResponse> =
                MessageExtensionsBuilder<UpdateAddressResponse>()
            var address_field: Address? = null
            // Reads until tag 0. A repeated field 1 replaces the earlier Address instead of
            // merging into it.
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // tag 0 marks the end of the input
                    0 -> return createPartial(address = address_field,
                        unknownFields = unknownFieldsBacking)
                    // Tag 10 is field 1 with the length-delimited wire type: (1 shl 3) or 2.
                    10 -> {
                        // Decoded with an empty registry, so this call's extensions are not
                        // applied inside Address.
                        address_field = stream.readMessage(Address.Companion,
                            ExtensionRegistry.empty())
                    }

                    else -> {
                        // Unrecognised tags go to unknownFieldsBacking or the extensions builder.
                        // A false result ends decoding and returns what was read so far.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFieldsBacking, extensions)) {
                            return createPartial(address = address_field,
                                unknownFields = unknownFieldsBacking)
                        }
                    }
                }
            }
        }
    }
}
