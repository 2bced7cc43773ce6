/*
 * Holds an account's first name, last name, photo URI and phone as a protobuf-style message and
 * converts it to and from the wire format. Instances come from the companion's invoke or
 * createPartial, or from deserialize. Deserialize reads tagged string fields from a
 * CodedInputStream into locals and builds the object once at the end. Serialization writes each
 * non-empty string under field numbers 1 to 4 and then writes back any unknown fields kept from
 * parsing. requiredSize counts the same fields by the same rule.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import java.io.InputStream

/**
 * Контактный и визуальный профиль аккаунта.
 */
public data class AccountProfile private constructor(
    val firstName: String,
    public val lastName: String,
    public val photoUri: String,
    public val phone: String,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    /**
     * Returns the companion's fixed message name, so every instance reports the same one.
     */
    public override val fullName: String
        get() = Companion.fullName

    public override val requiredSize: Int
        get() {
            var size = 0
            // An empty string adds nothing here, matching serialize, which skips it; for example,
            // firstName "Ann" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
            size += if (firstName == "") 0 else DataSize.computeStringSize(1, firstName)
            size += if (lastName == "") 0 else DataSize.computeStringSize(2, lastName)
            size += if (photoUri == "") 0 else DataSize.computeStringSize(3, photoUri)
            size += if (phone == "") 0 else DataSize.computeStringSize(4, phone)
            // Unknown fields kept from parsing are counted as well, since serialize writes them
            // back.
            size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

            return size
        }

    /**
     * Fixed at true for every instance, whatever its field values.
     */
    public override val isInitialized: Boolean =
        true

    public override fun serialize(): ByteArray =
        super.serialize()

    public override fun serialize(stream: CodedOutputStream) {
        // A field equal to the empty default is left out of the output, so an empty string and an
        // unset field encode the same way and both read back as empty.
        if (firstName != "") {
            stream.writeString(1, firstName)
        }
        if (lastName != "") {
            stream.writeString(2, lastName)
        }
        if (photoUri != "") {
            stream.writeString(3, photoUri)
        }
        if (phone != "") {
            stream.writeString(4, phone)
        }
        // Written after the known fields so that data this class does not model survives a parse
        // and re-serialize round trip.
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Compares the four strings and the unknown fields, so two profiles with the same names but
     * different unread data are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AccountProfile) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (photoUri != other.photoUri) return false
        if (phone != other.phone) return false

        if (unknownFields != other.unknownFields) return false

        return true
    }

    /**
     * Combines the same five values as equals with the multiply-by-31 scheme, so equal objects get
     * equal hash codes.
     */
    public override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + photoUri.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + unknownFields.hashCode()

        return result
    }

    public override fun toString(): String = buildString {
        append("AccountProfile")
        append("{")
        append("firstName").append("=").append(firstName.toString()).append(", ")
        append("lastName").append("=").append(lastName.toString()).append(", ")
        append("photoUri").append("=").append(photoUri.toString()).append(", ")
        append("phone").append("=").append(phone.toString()).append(", ")
        append("unknownFields").append("=").append(unknownFields.toString())
        append("}")
    }

    public companion object :
        DefaultMessageCompanion<AccountProfile> {
        /**
         * Protobuf full name, also returned by each instance's fullName.
         */
        public override val fullName: String =
            "aspan.identity.v1.AccountProfile"

        /**
         * Both factories call the private constructor the same way with no checks; omitted
         * arguments default to empty strings and no unknown fields.
         */
        public operator fun invoke(
            firstName: String = "",
            lastName: String = "",
            photoUri: String = "",
            phone: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): AccountProfile = AccountProfile(
            firstName,
            lastName,
            photoUri,
            phone,
            unknownFields
        )

        /**
         * deserialize and the builder both create their result through this factory.
         */
        public fun createPartial(
            firstName: String = "",
            lastName: String = "",
            photoUri: String = "",
            phone: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): AccountProfile = AccountProfile(
            firstName,
            lastName,
            photoUri,
            phone,
            unknownFields,
        )

        public override fun deserialize(stream: CodedInputStream): AccountProfile =
            super.deserialize(stream)

        public override fun deserialize(data: ByteArray): AccountProfile =
            super.deserialize(data)

        public override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<AccountProfile>):
                AccountProfile = super.deserialize(data, extensionRegistry)

        public override fun parse(stream: CodedInputStream): AccountProfile =
            super.parse(stream)

        public override fun parse(stream: InputStream): AccountProfile =
            super.parse(stream)

        public override fun stream(`value`: AccountProfile): InputStream =
            super.stream(value)

        public override fun deserialize(stream: CodedInputStream, extensionRegistry:
                ExtensionRegistry<AccountProfile>): AccountProfile {
            // The locals start at the defaults, so fields absent from the input come out as empty
            // strings.
            var firstName: String = ""
            var lastName: String = ""
            var photoUri: String = ""
            var phone: String = ""

            val unknownFields = mutableListOf<UnknownField>()

            val extensionBuilder = MessageExtensionsBuilder<AccountProfile>()

            while (true) {
                // A tag packs field number and wire type as number * 8 + type; these string fields
                // use type 2, giving 10, 18, 26 and 34 for fields 1 to 4.
                val tag = stream.readTag()
                when (tag) {
                    // readTag yields 0 at the end of input, which ends the loop.
                    0 -> {
                        break
                    }
                    // If a field appears twice, its last value is kept, because each read
                    // overwrites the local.
                    10 -> {
                        firstName = stream.readString()
                    }
                    18 -> {
                        lastName = stream.readString()
                    }
                    26 -> {
                        photoUri = stream.readString()
                    }
                    34 -> {
                        phone = stream.readString()
                    }
                    else -> {
                        // Any other tag goes to the unknown-field or extension path; a false
                        // result stops reading and keeps what has been gathered so far.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields, extensionBuilder)) break
                    }
                }
            }

            // The object is built only after the loop ends, from the locals.
            return createPartial(
                firstName = firstName,
                lastName = lastName,
                photoUri = photoUri,
                phone = phone,
                unknownFields = unknownFields,
            )
        }
    }
}
