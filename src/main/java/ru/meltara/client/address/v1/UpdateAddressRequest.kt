/*
 * Models a protobuf message with a string id in field 1 and a nested AddressInput in field 2, plus
 * any unrecognised fields kept as they were read. The companion's deserialize reads tags until end
 * of input, then hands the collected values to createPartial. The constructor records whether an
 * address was supplied, and serialize uses that flag, not the always non-null address property, to
 * decide whether to write field 2. requiredSize and isInitialized are vals, computed once from the
 * constructor arguments.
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

public class UpdateAddressRequest private constructor (

    public val addressId: String,

    address: AddressInput?,

    val unknownFields: List<UnknownField> = emptyList()

): Message {
    /**
     * Never null: when no address was given, a fresh AddressInput() default stands in, so use
     * isAddressSet to tell an unset address from a set one.
     */
    public val address: AddressInput = address ?: AddressInput()

    public val isAddressSet: Boolean = address != null

    override val fullName: String = FULL_NAME

    /**
     * Here the nullable constructor parameter shadows the property, so an unset address adds
     * nothing. An empty addressId is skipped too, which matches exactly what serialize writes.
     */
    override val requiredSize: Int = (if (addressId != "") DataSize.computeStringSize(
        1,
        addressId

    ) else 0) + (if (address != null) DataSize.computeMessageSize(
        2,
        address

    ) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * False only when an address was supplied and that nested message reports itself
     * uninitialized; addressId never affects it.
     */
    override val isInitialized: Boolean = true && address?.isInitialized ?: true

    override fun serialize(stream: CodedOutputStream) {
        // An empty string is the proto3 default and is not written, so it decodes back as empty.
        if (addressId != "") {
            stream.writeString(
                1,
                addressId
            )
        }
        if (isAddressSet) {
            stream.writeMessage(
                2,
                address
            )
        }
        // Unknown fields are written after the known ones, so bytes this class could not interpret
        // survive a decode and re-encode.
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UpdateAddressRequest) return false

        if (addressId != other.addressId) return false
        // Compares the defaulted address, so presence alone does not enter equality.
        if (address != other.address) return false

        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = addressId.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val output = StringBuilder()
        output.append("UpdateAddressRequest")
        output.append("{")
        output.append("addressId")
        output.append("=")
        output.append(this.addressId.toString())
        output.append(", ")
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
     * The address parameter here is non-null. When this request had no address and the default is
     * kept, the copy leaves the address unset.
     */
    public fun copy(
        addressId: String = this.addressId,
        address: AddressInput = this.address,
        unknownFields: List<UnknownField> = this.unknownFields
    ): UpdateAddressRequest {
        // The check uses identity, so passing an AddressInput that equals the default but is a
        // different instance marks the copy's address as set.
        return UpdateAddressRequest(
            addressId = addressId,
            address = if (!isAddressSet && address === this.address) null else address,
            unknownFields = unknownFields
        )
    }

    public companion object : DefaultMessageCompanion<UpdateAddressRequest> {
        private const val FULL_NAME: String = "aspan.address.v1.UpdateAddressRequest"

        public operator fun invoke(
            addressId: String = "",
            address: AddressInput? = null,
            unknownFields: List<UnknownField> = emptyList()
        ): UpdateAddressRequest = UpdateAddressRequest(
            addressId = addressId,
            address = address,
            unknownFields = unknownFields
        )

        /**
         * Builds the instance the same way invoke does. Neither checks isInitialized; callers such
         * as the DSL builder do that.
         */
        public fun createPartial(
            addressId: String = "",
            address: AddressInput? = null,
            unknownFields: List<UnknownField> = emptyList()
        ): UpdateAddressRequest = UpdateAddressRequest(
            addressId = addressId,
            address = address,
            unknownFields = unknownFields
        )

        override val fullName: String
            get() = FULL_NAME

        override fun deserialize(stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<UpdateAddressRequest>): UpdateAddressRequest {
            val unknownFieldsBacking: MutableList<UnknownField> = mutableListOf<UnknownField>()
            val extensions: MessageExtensionsBuilder<UpdateAddressRequest> =
                MessageExtensionsBuilder<UpdateAddressRequest>()
            var addressId_field: String = ""
            var address_field: AddressInput? = null
            // A later occurrence of a field replaces an earlier one, both for the string and for
            // the nested message.
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // tag 0 marks the end of the input
                    0 -> return createPartial(addressId = addressId_field, address = address_field,
                        unknownFields = unknownFieldsBacking)
                    // Tag 10 is field 1 with the length-delimited wire type: (1 shl 3) or 2. Tag
                    // 18 is field 2 in the same way.
                    10 -> {
                        addressId_field = stream.readString()
                    }

                    18 -> {
                        // The nested message is decoded with an empty registry, so the extensions
                        // passed to this call do not reach AddressInput.
                        address_field = stream.readMessage(AddressInput.Companion,
                            ExtensionRegistry.empty())
                    }

                    else -> {
                        // Any other tag is kept in unknownFieldsBacking or the extensions builder.
                        // When the merge reports false, decoding stops and the fields read so far
                        // are returned.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFieldsBacking, extensions)) {
                            return createPartial(addressId = addressId_field, address = address_field,
                                unknownFields = unknownFieldsBacking)
                        }
                    }
                }
            }
        }
    }
}
