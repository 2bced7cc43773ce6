/*
 * Defines an immutable message of three strings for saving an account profile, and how it is
 * encoded and decoded. Each non-empty string is written as a length-delimited field numbered 1 to
 * 3. requiredSize is computed once at construction with the same empty checks, so the two must
 * change together. Decoding in the companion reads tags until tag 0, or until an unknown field
 * stops it. It keeps fields it does not recognise and builds the result through createPartial.
 */
package ru.meltara.client.identity.v1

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
 * The constructor is private, so instances come only from invoke, createPartial, copy or
 * deserialize, and every field is fixed once built.
 */
public class SaveAccountProfileRequest private constructor(
    public val firstName: String,
    public val lastName: String,
    public val photoUri: String,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    public override val fullName: String = Companion.fullName

    /**
     * Summed once when the instance is built, with the same skip-when-empty rule as
     * serialize(stream). For example, firstName "Ann" with the other two empty counts 1 tag byte,
     * 1 length byte and 3 bytes of text, 5 bytes in all, plus what the unknown fields need.
     */
    @Suppress("MagicNumber")
    public override val requiredSize: Int =
        (
            if (firstName ==
                ""
            ) {
                0
            } else {
                DataSize.computeStringSize(1, firstName)
            }
        ) +
            (
                if (lastName ==
                    ""
                ) {
                    0
                } else {
                    DataSize.computeStringSize(2, lastName)
                }
            ) +
            (
                if (photoUri ==
                    ""
                ) {
                    0
                } else {
                    DataSize.computeStringSize(3, photoUri)
                }
            ) +
            DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * No field here is required, so the message always reports itself initialized.
     */
    public override val isInitialized: Boolean = true

    /**
     * Unknown fields take part in equality, so two requests with the same names but different
     * retained unknown fields are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SaveAccountProfileRequest) return false
        return (this.firstName == other.firstName) &&
            (this.lastName == other.lastName) &&
            (this.photoUri == other.photoUri) &&
            (this.unknownFields == other.unknownFields)
    }

    override
    fun hashCode(): Int {
        // Folds in each field with the multiply-by-31 step, in the same order that equals compares
        // them.
        var result = this.firstName.hashCode()
        result = (31 * result) + this.lastName.hashCode()
        result = (31 * result) + this.photoUri.hashCode()
        result = (31 * result) + this.unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val contents =
            buildString {
                append("firstName=").append(this@SaveAccountProfileRequest.firstName).append(", ")
                append("lastName=").append(this@SaveAccountProfileRequest.lastName).append(", ")
                append("photoUri=").append(this@SaveAccountProfileRequest.photoUri).append(", ")
                append("unknownFields=").append(this@SaveAccountProfileRequest.unknownFields)
            }
        return "SaveAccountProfileRequest{$contents}"
    }

    public fun copy(
        firstName: String = this.firstName,
        lastName: String = this.lastName,
        photoUri: String = this.photoUri,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): SaveAccountProfileRequest =
        SaveAccountProfileRequest(
            firstName,
            lastName,
            photoUri,
            unknownFields,
        )

    override fun serialize(): ByteArray = super.serialize()

    /**
     * Writes fields in number order and leaves out empty strings, so a request built with all
     * defaults encodes to nothing but its unknown fields.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (this.firstName != "") {
            stream.writeString(1, this.firstName)
        }
        if (this.lastName != "") {
            stream.writeString(2, this.lastName)
        }
        if (this.photoUri != "") {
            stream.writeString(3, this.photoUri)
        }
        stream.writeUnknownFields(this.unknownFields)
    }

    public companion object : DefaultMessageCompanion<SaveAccountProfileRequest> {
        public override val fullName: String = "aspan.identity.v1.SaveAccountProfileRequest"

        /**
         * Public factory with every field defaulting to empty; it builds the same object as
         * createPartial.
         */
        public operator fun invoke(
            firstName: String = "",
            lastName: String = "",
            photoUri: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveAccountProfileRequest =
            SaveAccountProfileRequest(
                firstName,
                lastName,
                photoUri,
                unknownFields,
            )

        public fun createPartial(
            firstName: String = "",
            lastName: String = "",
            photoUri: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveAccountProfileRequest =
            SaveAccountProfileRequest(
                firstName,
                lastName,
                photoUri,
                unknownFields,
            )

        /**
         * Reads one message from the stream; a field that appears more than once keeps its last
         * value, since each case simply overwrites its local.
         */
        public override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<SaveAccountProfileRequest>,
        ): SaveAccountProfileRequest {
            var _firstName: String = ""
            var _lastName: String = ""
            var _photoUri: String = ""

            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<SaveAccountProfileRequest>()

            var _done = false
            while (!_done) {
                val _tag = stream.readTag()
                when (_tag) {
                    0 ->
                        _done = true

                    // Tag 10 is field 1 with wire type 2 (1 × 8 + 2); 18 and 26 follow the same
                    // rule for fields 2 and 3.
                    10 -> {
                        _firstName = stream.readString()
                    }

                    18 -> {
                        _lastName = stream.readString()
                    }

                    26 -> {
                        _photoUri = stream.readString()
                    }

                    else -> {
                        // Any other tag is handed to the library and kept in unknownFields or
                        // extensionBuilder; when mergeUnknownFieldOrExtension returns false the
                        // loop ends.
                        _done = !mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(_tag, extensionRegistry), unknownFields, extensionBuilder)
                    }
                }
            }

            return createPartial(
                _firstName,
                _lastName,
                _photoUri,
                unknownFields,
            )
        }
    }
}
