/*
 * Defines the response message that carries an optional AccountProfile as field 1, with its
 * encoding and decoding. The constructor keeps both the nullable argument and a non-null view of
 * it: isProfileSet records whether a profile was given, while profile falls back to a default
 * instance for readers. Size, initialization and serialize all depend on whether a profile was
 * given, so an unset profile writes no field. equals, hashCode and toString use the non-null view.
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

public class SaveAccountProfileResponse private constructor(
    profile: AccountProfile?,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    // An unset profile is exposed as a default instance
    @Suppress("MagicNumber")
    public val profile: AccountProfile = profile ?: AccountProfile()
    /**
     * Set from the constructor argument, not the defaulted property, so it stays false when no
     * profile was passed.
     */
    public val isProfileSet: Boolean = profile != null

    public override val fullName: String = Companion.fullName

    /**
     * Inside this initializer, profile names the nullable constructor parameter, which shadows the
     * property, so an unset profile adds 0 bytes rather than the size of a default instance.
     */
    @Suppress("MagicNumber")
    public override val requiredSize: Int =
        (if (profile != null) DataSize.computeMessageSize(1, profile) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * Also reads the nullable parameter: with no profile there is nothing to check, otherwise the
     * nested message decides.
     */
    public override val isInitialized: Boolean = (profile == null || profile.isInitialized)

    /**
     * isProfileSet is not compared, only the non-null profile view and the unknown fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SaveAccountProfileResponse) return false
        return (this.profile == other.profile) &&
            (this.unknownFields == other.unknownFields)
    }

    override
    fun hashCode(): Int {
        var result = this.profile.hashCode()
        result = (31 * result) + this.unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val contents =
            buildString {
                append("profile=").append(this@SaveAccountProfileResponse.profile).append(", ")
                append("unknownFields=").append(this@SaveAccountProfileResponse.unknownFields)
            }
        return "SaveAccountProfileResponse{$contents}"
    }

    /**
     * The profile parameter is non-null; leaving it at its default keeps isProfileSet as it is
     * on this instance.
     */
    public fun copy(
        profile: AccountProfile = this.profile,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): SaveAccountProfileResponse = SaveAccountProfileResponse(
        if (!isProfileSet && profile === this.profile) null else profile,
        unknownFields,
    )

    override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: CodedOutputStream) {
        // Guarded by isProfileSet rather than by the profile's contents, so an explicitly given
        // profile is written even when it holds only defaults.
        if (isProfileSet) {
            stream.writeMessage(1, this.profile)
        }
        stream.writeUnknownFields(this.unknownFields)
    }

    public companion object : DefaultMessageCompanion<SaveAccountProfileResponse> {
        public override val fullName: String = "aspan.identity.v1.SaveAccountProfileResponse"

        @Suppress("FunctionName")
        public operator fun invoke(
            profile: AccountProfile? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveAccountProfileResponse = SaveAccountProfileResponse(
            profile,
            unknownFields,
        )

        public
        fun createPartial(
            profile: AccountProfile? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): SaveAccountProfileResponse = SaveAccountProfileResponse(
            profile,
            unknownFields,
        )

        public override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<SaveAccountProfileResponse>,
        ): SaveAccountProfileResponse {
            var _profile: AccountProfile? = null

            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<SaveAccountProfileResponse>()

            var _done = false
            while (!_done) {
                val _tag = stream.readTag()
                when (_tag) {
                    0 ->
                        _done = true

                    10 -> {
                        // A repeated field 1 replaces the earlier profile instead of merging into
                        // it, and the nested message is read with an empty extension registry, not
                        // the caller's.
                        _profile = stream.readMessage(AccountProfile, ExtensionRegistry.empty())
                    }

                    else -> {
                        // Unrecognised tags go to the library; a false result from
                        // mergeUnknownFieldOrExtension ends the loop.
                        _done = !mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(_tag, extensionRegistry), unknownFields, extensionBuilder)
                    }
                }
            }

            // A profile absent from the input stays null, so the result reports isProfileSet as
            // false.
            return createPartial(
                _profile,
                unknownFields,
            )
        }
    }
}
