/*
 * Holds an immutable pair of token strings with two int64 lifetimes and converts it to and from
 * the protobuf wire format. deserialize reads tagged fields from a CodedInputStream, and both it
 * and invoke build instances through createPartial; copy calls the private constructor directly.
 * serialize writes the fields back out in field-number order. requiredSize is computed once at
 * construction with the same default-skipping rules serialize applies, so the two must change
 * together. Fields the parser does not recognise are kept in unknownFields, written back out, and
 * counted by equals and hashCode.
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

/**
 * All properties are read-only and set once, so changing a value means calling copy, which returns
 * a new instance.
 */
class TokenPair private constructor(
    val accessToken: String,
    val refreshToken: String,
    val accessExpiresInSeconds: Long,
    val refreshExpiresInSeconds: Long,
    val unknownFields: List<UnknownField>,
) : Message {
    override val fullName: String = FULL_NAME

    /**
     * Sums the encoded size of each field that differs from its default; an empty string or a zero
     * Long adds 0 because serialize writes nothing for it. It is computed once at construction,
     * which holds because every property is a val.
     */
    override val requiredSize: Int = (if (accessToken == "") 0 else DataSize.computeStringSize(1, accessToken)) +
        (if (refreshToken == "") 0 else DataSize.computeStringSize(2, refreshToken)) +
        (if (accessExpiresInSeconds == 0L) 0 else DataSize.computeInt64Size(3, accessExpiresInSeconds)) +
        (if (refreshExpiresInSeconds == 0L) 0 else DataSize.computeInt64Size(4, refreshExpiresInSeconds)) +
        DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * No field is required, so every instance reports itself initialized, and the check in
     * TokenPairDSL.build passes.
     */
    override val isInitialized: Boolean = true

    /**
     * A default-valued field is left off the wire, and deserialize restores it as that same
     * default when the field is absent.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (accessToken != "") {
            stream.writeString(1, accessToken)
        }
        if (refreshToken != "") {
            stream.writeString(2, refreshToken)
        }
        if (accessExpiresInSeconds != 0L) {
            stream.writeInt64(3, accessExpiresInSeconds)
        }
        if (refreshExpiresInSeconds != 0L) {
            stream.writeInt64(4, refreshExpiresInSeconds)
        }
        stream.writeUnknownFields(this.unknownFields)
    }

    /**
     * Compares every property including unknownFields, so two messages with equal tokens and
     * lifetimes but different unknown fields are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TokenPair) {
            return false
        }
        if (this.accessToken != other.accessToken) {
            return false
        }
        if (this.refreshToken != other.refreshToken) {
            return false
        }
        if (this.accessExpiresInSeconds != other.accessExpiresInSeconds) {
            return false
        }
        if (this.refreshExpiresInSeconds != other.refreshExpiresInSeconds) {
            return false
        }
        if (this.unknownFields != other.unknownFields) {
            return false
        }
        return true
    }

    /**
     * Folds the same five properties that equals compares, using 31 as the multiplier, so equal
     * messages get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = this.accessToken.hashCode()
        result = 31 * result + this.refreshToken.hashCode()
        result = 31 * result + this.accessExpiresInSeconds.hashCode()
        result = 31 * result + this.refreshExpiresInSeconds.hashCode()
        result = 31 * result + this.unknownFields.hashCode()
        return result
    }

    /**
     * Produces text such as TokenPair{accessToken=a, refreshToken=b, accessExpiresInSeconds=60,
     * refreshExpiresInSeconds=0, unknownFields=[]}.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("TokenPair")
        stringBuilder.append("{")
        stringBuilder.append("accessToken")
        stringBuilder.append("=")
        stringBuilder.append(this.accessToken.toString())
        stringBuilder.append(", ")
        stringBuilder.append("refreshToken")
        stringBuilder.append("=")
        stringBuilder.append(this.refreshToken.toString())
        stringBuilder.append(", ")
        stringBuilder.append("accessExpiresInSeconds")
        stringBuilder.append("=")
        stringBuilder.append(this.accessExpiresInSeconds.toString())
        stringBuilder.append(", ")
        stringBuilder.append("refreshExpiresInSeconds")
        stringBuilder.append("=")
        stringBuilder.append(this.refreshExpiresInSeconds.toString())
        stringBuilder.append(", ")
        stringBuilder.append("unknownFields")
        stringBuilder.append("=")
        stringBuilder.append(this.unknownFields.toString())
        stringBuilder.append("}")
        return stringBuilder.toString()
    }

    /**
     * Any argument left out keeps this instance's value, including unknownFields, so a copy
     * re-serializes whatever unknown fields were parsed.
     */
    fun copy(
        accessToken: String = this.accessToken,
        refreshToken: String = this.refreshToken,
        accessExpiresInSeconds: Long = this.accessExpiresInSeconds,
        refreshExpiresInSeconds: Long = this.refreshExpiresInSeconds,
        unknownFields: List<UnknownField> = this.unknownFields
    ): TokenPair = TokenPair(
        accessToken = accessToken,
        refreshToken = refreshToken,
        accessExpiresInSeconds = accessExpiresInSeconds,
        refreshExpiresInSeconds = refreshExpiresInSeconds,
        unknownFields = unknownFields
    )

    companion object : DefaultMessageCompanion<TokenPair> {
        // Returned by both the instance's fullName and the companion's fullName.
        private const val FULL_NAME: String = "aspan.identity.v1.TokenPair"

        // Lets callers write TokenPair(...) despite the private constructor; it only forwards to
        // createPartial with the same defaults.
        operator fun invoke(
            accessToken: String = "",
            refreshToken: String = "",
            accessExpiresInSeconds: Long = 0,
            refreshExpiresInSeconds: Long = 0,
            unknownFields: List<UnknownField> = listOf()
        ): TokenPair = createPartial(
            accessToken = accessToken,
            refreshToken = refreshToken,
            accessExpiresInSeconds = accessExpiresInSeconds,
            refreshExpiresInSeconds = refreshExpiresInSeconds,
            unknownFields = unknownFields
        )

        // Builds an instance without any validation, and both deserialize and TokenPairDSL.build
        // create their messages through it.
        fun createPartial(
            accessToken: String = "",
            refreshToken: String = "",
            accessExpiresInSeconds: Long = 0,
            refreshExpiresInSeconds: Long = 0,
            unknownFields: List<UnknownField> = listOf()
        ): TokenPair = TokenPair(
            accessToken = accessToken,
            refreshToken = refreshToken,
            accessExpiresInSeconds = accessExpiresInSeconds,
            refreshExpiresInSeconds = refreshExpiresInSeconds,
            unknownFields = unknownFields
        )

        override val fullName: String = FULL_NAME

        // Reads tags until the stream returns 0 at end of input or a merge reports it should stop.
        // Fields absent from the input keep their defaults, and a field that appears twice keeps
        // its last value.
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<TokenPair>): TokenPair {
            val unknownFieldsList = mutableListOf<UnknownField>()
            val extensionsBuilder = MessageExtensionsBuilder<TokenPair>()
            var accessToken = ""
            var refreshToken = ""
            var accessExpiresInSeconds = 0L
            var refreshExpiresInSeconds = 0L
            while (true) {
                val tag = stream.readTag()
                if (tag == 0) break
                // Tags are (field number << 3) | wire type
                when (tag) {
                    // 10 is field 1 with wire type 2, (1 shl 3) or 2; a length-delimited value,
                    // hence readString. 18 is field 2 the same way.
                    10 -> {
                        accessToken = stream.readString()
                    }
                    18 -> {
                        refreshToken = stream.readString()
                    }
                    // 24 is field 3 with wire type 0, a varint read as int64; 32 is field 4 the
                    // same way.
                    24 -> {
                        accessExpiresInSeconds = stream.readInt64()
                    }
                    32 -> {
                        refreshExpiresInSeconds = stream.readInt64()
                    }
                    else -> {
                        // Any other tag is read as an unknown field or as an extension looked up
                        // in extensionRegistry. This includes a known field number sent with a
                        // different wire type, such as 11.
                        val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(
                            tag,
                            extensionRegistry
                        )
                        val cont = mergeUnknownFieldOrExtension(unknownFieldOrExtension, unknownFieldsList, extensionsBuilder)
                        // A false result ends reading, and the message is still built from the
                        // fields gathered so far.
                        if (!cont) break
                    }
                }
            }
            return createPartial(
                accessToken = accessToken,
                refreshToken = refreshToken,
                accessExpiresInSeconds = accessExpiresInSeconds,
                refreshExpiresInSeconds = refreshExpiresInSeconds,
                unknownFields = unknownFieldsList
            )
        }
    }
}
