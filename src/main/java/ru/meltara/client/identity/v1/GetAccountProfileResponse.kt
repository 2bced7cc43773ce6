/*
 * Holds a response message with one optional nested profile in field 1, plus any unknown fields
 * read off the wire. Instances come from the companion's invoke or createPartial, from copy, or
 * from deserialize, which reads tags from a CodedInputStream until a zero tag or until the
 * unknown-field merge says to stop. Whether a profile is present is tracked in profileSet,
 * separately from the profile property, which falls back to an empty AccountProfile when unset.
 * requiredSize and isInitialized are computed once at construction, and serialize writes field 1
 * only when the profile was set, followed by the unknown fields.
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
 * The constructor is private, so outside code reaches it only through the companion functions and
 * copy, all of which pass null for an absent profile.
 */
class GetAccountProfileResponse private constructor(
    profile: AccountProfile?,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    // An unset profile is exposed as an empty default profile.
    public val profile: AccountProfile = profile ?: AccountProfile()

    /**
     * The public profile is never null, so presence is recorded here; serialize, requiredSize,
     * isInitialized and copy read this flag rather than comparing the profile against a default.
     */
    private val profileSet: Boolean = (profile != null)

    public override val fullName: String = Companion.fullName

    /**
     * Size in bytes required to encode this message.
     */
    public override val requiredSize: Int =
        (if (profileSet) DataSize.computeMessageSize(1, this.profile) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * An unset profile counts as initialized, while a set one defers to its own isInitialized
     * check; like requiredSize above, the value is fixed when the object is built.
     */
    public override val isInitialized: Boolean = (!profileSet || this.profile.isInitialized)

    /**
     * Serialize this message to the output stream [stream].
     */
    public override fun serialize(stream: CodedOutputStream) {
        // An absent profile writes nothing for field 1, while a set one is written even when it is
        // empty.
        if (profileSet) {
            stream.writeMessage(1, profile)
        }
        stream.writeUnknownFields(unknownFields)
    }

    public fun isProfileSet(): Boolean = profileSet

    /**
     * On an unset message, leaving profile at its default passes back that same default instance,
     * and the identity check turns it into null so the copy stays unset; any other instance, even
     * an equal empty one, makes the copy's profile set.
     */
    public fun copy(
        profile: AccountProfile = this.profile,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): GetAccountProfileResponse = GetAccountProfileResponse(if (!profileSet && profile === this.profile) null else profile, unknownFields)

    public companion object : DefaultMessageCompanion<GetAccountProfileResponse> {
        public override val fullName: String = "aspan.identity.v1.GetAccountProfileResponse"

        /**
         * Parse this message from the input stream [stream], applying the extensions from [extensionRegistry] to the parsed class.
         */
        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetAccountProfileResponse>): GetAccountProfileResponse {
            val unknownFields: MutableList<UnknownField> = mutableListOf()
            val extensionBuilder = MessageExtensionsBuilder<GetAccountProfileResponse>()
            var `profile`: AccountProfile? = null

            loop@ while (true) {
                // A tag packs field number and wire type as (field << 3) | type, so field 1 with
                // the length-delimited wire type 2 gives 10; zero is not a valid tag in the
                // protobuf format and ends the loop.
                when (val tag = stream.readTag()) {
                    0 -> break@loop
                    10 -> {
                        // A repeated field 1 replaces the profile read before it, and the nested
                        // message gets an empty registry, so extensionRegistry is not applied to
                        // the profile.
                        `profile` = stream.readMessage(AccountProfile, ExtensionRegistry.empty<AccountProfile>())
                    }
                    else -> {
                        // Every other tag goes to the merge as an unknown field or extension; when
                        // the merge returns false, reading stops and the fields collected so far
                        // are returned.
                        val newUnknownFields = mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                            extensionRegistry), unknownFields, extensionBuilder)
                        if(newUnknownFields) {
                            continue@loop
                        } else {
                            break@loop
                        }
                    }
                }
            }

            // createPartial does no isInitialized check, so a profile that is not initialized
            // still yields a message here.
            return this.createPartial(
                profile = profile,

                unknownFields = unknownFields
            )
        }

        // Builds exactly as createPartial does; neither validates the result, so the check happens
        // only where a caller makes it, as GetAccountProfileResponseDSL.build does.
        public operator fun invoke(profile: AccountProfile? = null, unknownFields: List<UnknownField> = listOf()): GetAccountProfileResponse = GetAccountProfileResponse(
            profile = profile,
            unknownFields = unknownFields,
        )

        public fun createPartial(profile: AccountProfile? = null, unknownFields: List<UnknownField> = listOf()): GetAccountProfileResponse = GetAccountProfileResponse(
            profile = profile,
            unknownFields = unknownFields,
        )
    }

    /**
     * Compares the exposed profile, not profileSet, so an unset message equals one whose set
     * profile equals AccountProfile(), even though the two serialize differently.
     */
    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is GetAccountProfileResponse) return false

        if(this.profile != other.profile) return false

        if (this.unknownFields != other.unknownFields) return false

        return true
    }

    public override fun toString(): String = buildString {
        append("GetAccountProfileResponse")
        append("{")
        append("profile")
        append("=")
            append(profile.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * Uses the same two values as equals, which keeps the hash consistent with equality.
     */
    override fun hashCode(): Int {
        var result = profile.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }
}
