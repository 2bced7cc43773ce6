/*
 * Carries an address to create together with an idempotency key, as a protobuf-style message that
 * encodes to and decodes from the wire format. The nested address is optional: the constructor
 * stores a default AddressInput when none is given and records presence separately in
 * isAddressSet. That presence flag, not the stored value, drives serialize, requiredSize,
 * isInitialized and copy. deserialize fills local variables from the stream and hands them to
 * createPartial, so an address absent from the input stays unset rather than set to the default.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

public class CreateAddressRequest private constructor(
    address: AddressInput?,
    idempotencyKey: String,
    unknownFields: List<UnknownField>,
) : Message {
    /**
     * @return The field [address], or a default instance if it is not set
     */
    public val address: AddressInput = address ?: AddressInput.invoke()

    /**
     * @return Whether the [aspan.address.v1.CreateAddressRequest.address] field is set
     */
    public val isAddressSet: Boolean = address != null

    /**
     * @return The field [idempotencyKey]
     */
    public val idempotencyKey: String = idempotencyKey

    /**
     * @return The field [unknownFields]
     */
    val unknownFields: List<UnknownField> = unknownFields

    override val fullName: String = FULL_NAME

    /**
     * In these initialisers address names the nullable constructor parameter, not the property, so
     * an unset address adds 0 bytes while a set one adds its tag, length prefix and encoded size.
     */
    override val requiredSize: Int =
            (if (address == null) 0 else DataSize.computeMessageSize(1, address)) + (if (idempotencyKey == "") 0 else
            DataSize.computeStringSize(2, idempotencyKey)) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * An unset address cannot make this message uninitialised; a set one passes on its own
     * isInitialized, which the DSL's build checks before returning.
     */
    override val isInitialized: Boolean = address == null || address.isInitialized

    override fun serialize(stream: CodedOutputStream) {
        // Presence alone decides the write, so an explicitly set AddressInput equal to the default
        // is still written under field 1.
        if (isAddressSet) {
            stream.writeMessage(1, address)
        }

        if (idempotencyKey != "") {
            stream.writeString(2, idempotencyKey)
        }

        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateAddressRequest) return false
        // isAddressSet is not compared; only the resolved address value, which is the default
        // instance when unset.
        if (this.address != other.address) return false
        if (this.idempotencyKey != other.idempotencyKey) return false
        if (this.unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Hashes the same three fields equals compares, folded with a factor of 31.
     */
    override fun hashCode(): Int {
        var result = this.address.hashCode()

        result = 31 * result + this.idempotencyKey.hashCode()

        result = 31 * result + this.unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("CreateAddressRequest")
        sb.append("{")

        sb.append("address")
        sb.append("=")
        sb.append(address.toString())
        sb.append(", ")

        sb.append("idempotencyKey")
        sb.append("=")
        sb.append(idempotencyKey.toString())
        sb.append(", ")

        sb.append("unknownFields")
        sb.append("=")
        sb.append(unknownFields.toString())

        sb.append("}")
        return sb.toString()
    }

    /**
     * The identity check keeps presence intact: with an unset address and no address argument, the
     * default placeholder comes back by reference and null is passed on, while any other instance,
     * even an equal one, marks the address as set.
     */
    public fun copy(
        address: AddressInput = this@CreateAddressRequest.address,
        idempotencyKey: String = this@CreateAddressRequest.idempotencyKey,
        unknownFields: List<UnknownField> = this@CreateAddressRequest.unknownFields,
    ): CreateAddressRequest = CreateAddressRequest(
            if (!isAddressSet && address === this@CreateAddressRequest.address) null else address,
            idempotencyKey, unknownFields)

    public companion object : DefaultMessageCompanion<CreateAddressRequest> {
        private const val FULL_NAME: String = "aspan.address.v1.CreateAddressRequest"

        override val fullName: String = FULL_NAME

        /**
         * Invokes the Constructor for [CreateAddressRequest]. The constructor also allows creating default values that
         * would be set when calling build() on the dsl version.
         */
        public operator fun invoke(
            address: AddressInput? = null,
            idempotencyKey: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): CreateAddressRequest = CreateAddressRequest(address, idempotencyKey, unknownFields)

        /**
         * Constructs the message without checking if it is initialised.
         */
        public fun createPartial(
            address: AddressInput? = null,
            idempotencyKey: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): CreateAddressRequest = CreateAddressRequest(address, idempotencyKey, unknownFields)

        // Same tag loop as the other messages: 10 is field 1 length-delimited (the nested
        // address), 18 is field 2 length-delimited, and 0 ends input.
        public override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<CreateAddressRequest>,
        ): CreateAddressRequest {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<CreateAddressRequest>()
            var address: AddressInput? = null
            var idempotencyKey = ""

            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    0 -> return createPartial(
                            address = address,
                            idempotencyKey = idempotencyKey,
                            unknownFields = unknownFields)

                    // The nested message is parsed with an empty extension registry rather than
                    // the caller's, and a repeated field 1 replaces the earlier address instead of
                    // merging into it.
                    10 -> address = stream.readMessage(AddressInput, ExtensionRegistry.empty())

                    18 -> idempotencyKey = stream.readString()

                    else -> {
                        // Unrecognised tags are kept as unknown fields or extensions; a false
                        // result from the merge ends parsing with what was read so far.
                        if (
                                !mergeUnknownFieldOrExtension(
                                        unknownField = stream.readUnknownFieldOrExtension(tag,
                                        extensionRegistry),
                                        unknownFields = unknownFields,
                                        extensionsBuilder = extensionBuilder)
                        ) {
                            return createPartial(
                                    address = address,
                                    idempotencyKey = idempotencyKey,
                                    unknownFields = unknownFields)
                        }
                    }
                }
            }
        }
    }
}
