/*
 * Holds a response carrying an optional DriverProfile plus any fields it does not recognise, and
 * converts it to and from the protobuf wire format. The private constructor means instances come
 * from the companion's invoke or createPartial, and deserialize feeds those the values it reads.
 * Whether a profile was supplied is fixed once, in isProfileSet, and requiredSize, isInitialized
 * and serialize all follow it, so an absent profile is never written.
 */
package ru.meltara.client.worker.v1

public class GetProfileResponse private constructor(
    profile: ru.meltara.client.worker.v1.DriverProfile?,
    public val unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField>,
) : io.github.obleria.kmpgrpc.core.message.Message {
    /**
     * Not nullable field 'profile' with nullable underlying type.
     */
    public val profile: ru.meltara.client.worker.v1.DriverProfile = profile ?: ru.meltara.client.worker.v1.DriverProfile()

    /**
     * Reads the nullable constructor parameter, not the property, so the flag still records
     * absence even though profile itself is never null.
     */
    public val isProfileSet: kotlin.Boolean = profile != null

    override val fullName: kotlin.String = FULL_NAME

    /**
     * Worked once at construction from the nullable parameter, so an unset profile adds 0 bytes
     * and an empty message has size 0.
     */
    override val requiredSize: kotlin.Int =
        (if (profile != null) {
            io.github.obleria.kmpgrpc.core.io.DataSize.computeMessageSize(1, profile)
        } else {
            0
        }) +
            io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * An unset profile counts as initialized, while a set one defers to its own check, which the
     * DSL build relies on.
     */
    override val isInitialized: kotlin.Boolean = (profile == null || profile.isInitialized)

    override fun serialize(): kotlin.ByteArray = super.serialize()

    public override fun serialize(stream: io.github.obleria.kmpgrpc.core.io.CodedOutputStream) {
        // Tests the flag rather than the property, since the never-null property would otherwise
        // write a default profile for an unset field.
        if (isProfileSet) {
            stream.writeMessage(1, profile)
        }
        // Unknown fields kept by deserialize are emitted again after the known field.
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * An unset profile stays unset in the copy unless a value is passed for it.
     */
    public fun copy(
        profile: ru.meltara.client.worker.v1.DriverProfile = this.profile,
        unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = this.unknownFields,
    ): ru.meltara.client.worker.v1.GetProfileResponse = GetProfileResponse(
        if (isProfileSet || profile !== this.profile) profile else null, unknownFields)

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (other === this) {
            return true
        }
        if (other !is ru.meltara.client.worker.v1.GetProfileResponse) {
            return false
        }
        // Compares the defaulted profiles, so isProfileSet plays no part in equality.
        if (profile != other.profile) {
            return false
        }
        if (unknownFields != other.unknownFields) {
            return false
        }
        return true
    }

    public override fun hashCode(): kotlin.Int {
        // Hashes the same two values equals compares, so equal messages hash alike.
        var hash = profile.hashCode()
        hash = hash * 31 + unknownFields.hashCode()
        return hash
    }

    override fun toString(): kotlin.String = buildString {
        append("GetProfileResponse")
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

    public companion object : io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion<ru.meltara.client.worker.v1.GetProfileResponse> {
        override val fullName: kotlin.String = FULL_NAME

        override fun deserialize(stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream,
            extensionRegistry: io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry<ru.meltara.client.worker.v1.GetProfileResponse>): ru.meltara.client.worker.v1.GetProfileResponse {
            var profile: ru.meltara.client.worker.v1.DriverProfile? = null
            val unknownFields: kotlin.collections.MutableList<io.github.obleria.kmpgrpc.core.message.UnknownField> =
                mutableListOf()
            val extensionBuilder = io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder<ru.meltara.client.worker.v1.GetProfileResponse>()
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    0 -> break
                    // Tag 10 is field 1 with wire type 2 (1 shl 3 or 2), a nested message read
                    // with an empty extension registry. A second occurrence replaces the first
                    // instead of merging.
                    10 -> profile = stream.readMessage(ru.meltara.client.worker.v1.DriverProfile,
                        io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry.empty())
                    else -> {
                        // When the merge reports false, reading stops and the fields gathered so
                        // far are still returned.
                        if (!io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                                extensionRegistry),
                                unknownFields,
                                extensionBuilder)
                        ) {
                            break
                        }
                    }
                }
            }
            // createPartial performs no isInitialized check, so a response whose nested profile is
            // uninitialized is still returned.
            return createPartial(profile = profile, unknownFields = unknownFields)
        }

        public operator fun invoke(
            profile: ru.meltara.client.worker.v1.DriverProfile? = null,
            unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = kotlin.collections.emptyList(),
        ): ru.meltara.client.worker.v1.GetProfileResponse = GetProfileResponse(profile, unknownFields)

        public fun createPartial(
            profile: ru.meltara.client.worker.v1.DriverProfile? = null,
            unknownFields: kotlin.collections.List<io.github.obleria.kmpgrpc.core.message.UnknownField> = kotlin.collections.emptyList(),
        ): ru.meltara.client.worker.v1.GetProfileResponse = GetProfileResponse(profile, unknownFields)

        private const val FULL_NAME: kotlin.String = "aspan.worker.v1.GetProfileResponse"
    }
}
