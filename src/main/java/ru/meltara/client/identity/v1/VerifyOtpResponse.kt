/*
 * Holds an immutable response with an account id, an optional nested TokenPair and a new-user
 * flag, and converts it to and from the protobuf wire format. The nullable tokensOrNull argument
 * records presence: isTokensSet, requiredSize, serialize, isInitialized and copy read it, while
 * equals, hashCode and toString use the defaulted tokens value. deserialize reads tags in a loop,
 * parses a nested TokenPair with an empty extension registry, keeps unknown fields, and builds the
 * result through createPartial.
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

public class VerifyOtpResponse private constructor(
    public val accountId: String,
    tokensOrNull: TokenPair?,
    public val isNewUser: Boolean,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    // Unset tokens read as a default TokenPair; isTokensSet tells the two apart.
    public val tokens: TokenPair = tokensOrNull ?: TokenPair()

    public val isTokensSet: Boolean = tokensOrNull != null

    override val fullName: String = Companion.fullName

    /**
     * The size terms must follow the same conditions as serialize. For example, an empty
     * accountId, unset tokens, isNewUser true and no unknown fields give 2 bytes: one tag byte
     * plus one byte for the bool.
     */
    override val requiredSize: Int = (if (accountId.isEmpty()) 0 else
        DataSize.computeStringSize(1, accountId)) + (if (tokensOrNull == null) 0 else
        DataSize.computeMessageSize(2, tokens)) +
            (if (!isNewUser) 0 else DataSize.computeBoolSize(3, isNewUser)) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * This holds whenever tokens are unset; a set pair makes the whole response initialized only
     * if the pair itself is initialized.
     */
    override val isInitialized: Boolean = tokensOrNull == null || tokens.isInitialized

    override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: CodedOutputStream) {
        if (accountId.isNotEmpty()) {
            stream.writeString(1, accountId)
        }

        // A set pair is written even when all of its fields hold defaults, so presence survives a
        // round trip through deserialize.
        if (isTokensSet) {
            stream.writeMessage(2, tokens)
        }

        // False is the default and is never written, so the reader falls back to false.
        if (isNewUser) {
            stream.writeBool(3, isNewUser)
        }

        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Tokens are compared by value, so an unset pair and an explicitly set default pair compare
     * equal even though only the set one is serialized.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        other as? VerifyOtpResponse ?: return false

        if (this.accountId != other.accountId) {
            return false
        }

        if (this.tokens != other.tokens) {
            return false
        }

        if (this.isNewUser != other.isNewUser) {
            return false
        }

        if (this.unknownFields != other.unknownFields) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = accountId.hashCode()

        result = result * 31 + tokens.hashCode()

        result = result * 31 + isNewUser.hashCode()

        result = result * 31 + unknownFields.hashCode()

        return result
    }

    override fun toString(): String = buildString {
        append("VerifyOtpResponse")
        append("{")
        append("accountId")
        append("=")
        append(accountId.toString())
        append(", ")
        append("tokens")
        append("=")
        append(tokens.toString())
        append(", ")
        append("isNewUser")
        append("=")
        append(isNewUser.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * Presence is kept by an identity check. If tokens were unset and the caller leaves the
     * argument at its default, which is the same instance, the copy stays unset. Passing any other
     * TokenPair, even an equal default one, marks the copy as set.
     */
    public fun copy(
        accountId: String = this.accountId,
        tokens: TokenPair = this.tokens,
        isNewUser: Boolean = this.isNewUser,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): VerifyOtpResponse = VerifyOtpResponse(accountId,
        if (!isTokensSet && tokens === this.tokens) null else tokens, isNewUser, unknownFields)

    public companion object : DefaultMessageCompanion<VerifyOtpResponse> {
        override val fullName: String = "aspan.identity.v1.VerifyOtpResponse"

        override fun deserialize(stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<VerifyOtpResponse>): VerifyOtpResponse {

            var accountId: String = ""

            // This stays null until field 2 appears, so a message without it builds with
            // isTokensSet false.
            var tokens: TokenPair? = null

            var isNewUser: Boolean = false

            val unknownFields: MutableList<UnknownField> = mutableListOf()

            val extensionBuilder: MessageExtensionsBuilder<VerifyOtpResponse> =
                MessageExtensionsBuilder()

            while (true) {
                val tag = stream.readTag()

                when (tag) {
                    0 -> return createPartial(accountId = accountId,
                        tokens = tokens,
                        isNewUser = isNewUser,
                        unknownFields = unknownFields)

                    10 -> accountId = stream.readString()

                    // Tag 18 is field 2, length-delimited. A second occurrence replaces the
                    // earlier pair instead of merging into it.
                    18 -> tokens = stream.readMessage(TokenPair,
                        ExtensionRegistry.Companion.empty())

                    // Tag 24 = 3 shl 3 or 0 is field 3 with varint wire type, which is how bools
                    // are encoded.
                    24 -> isNewUser = stream.readBool()

                    else -> {
                        // When this returns false, reading stops and the fields gathered so far
                        // are returned.
                        if (!mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields, extensionBuilder)) {
                            return createPartial(accountId = accountId,
                                tokens = tokens,
                                isNewUser = isNewUser,
                                unknownFields = unknownFields)
                        }
                    }
                }
            }
        }

        // Passing null or omitting tokens leaves them unset, and passing any TokenPair marks them
        // as set.
        public operator fun invoke(
            accountId: String = "",
            tokens: TokenPair? = null,
            isNewUser: Boolean = false,
            unknownFields: List<UnknownField> = emptyList(),
        ): VerifyOtpResponse = VerifyOtpResponse(accountId, tokens, isNewUser, unknownFields)

        // This matches invoke, runs no isInitialized check, and is what deserialize calls.
        public fun createPartial(
            accountId: String = "",
            tokens: TokenPair? = null,
            isNewUser: Boolean = false,
            unknownFields: List<UnknownField> = emptyList(),
        ): VerifyOtpResponse = VerifyOtpResponse(accountId, tokens, isNewUser, unknownFields)
    }
}
