/*
 * Holds a response carrying one optional NotificationPreferences message as protobuf field 1, plus
 * any unknown fields kept from parsing. The private constructor takes a nullable value and records
 * whether it was present, while the public property always returns a non-null value, falling back
 * to a fresh NotificationPreferences. Instances come from the companion's invoke or createPartial,
 * or from deserialize, which reads tags until input ends. serialize writes field 1 only when it
 * was set, so presence survives a round trip, and size and initialization are fixed at
 * construction because every field is a val.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class UpdateNotificationPreferencesResponse private constructor(
    preferences: NotificationPreferences?,
    unknownFields: List<UnknownField> = emptyList(),
) : Message {
    public val unknownFields: List<UnknownField>

    public val preferences: NotificationPreferences

    /**
     * True only when a non-null value reached the constructor. serialize uses it to skip an absent
     * field. copy passes null only when the field is unset and the argument is the very same
     * default instance by identity, so handing this.preferences back explicitly still leaves it
     * unset.
     */
    public val isPreferencesSet: Boolean

    init {
        this.unknownFields = unknownFields
        this.preferences = preferences ?: NotificationPreferences()
        this.isPreferencesSet = preferences != null
    }

    override val fullName: String
        get() = UpdateNotificationPreferencesResponse.fullName

    // Computed from the constructor argument, so an unset message adds no size
    override val requiredSize: Int = run {
        var size = 0
        if (preferences != null) {
            size += DataSize.computeMessageSize(1, preferences)
        }
        size += DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)
        size
    }

    /**
     * Like requiredSize this reads the constructor argument, so an absent field counts as
     * initialized and only a present but uninitialized nested message makes this false.
     */
    override val isInitialized: Boolean = preferences == null || preferences.isInitialized

    override fun serialize(): ByteArray = super<Message>.serialize()

    /**
     * Unset preferences stay unset in the copy unless a value is passed for them.
     */
    public fun copy(
        preferences: NotificationPreferences = this.preferences,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): UpdateNotificationPreferencesResponse = UpdateNotificationPreferencesResponse(
        preferences = if (isPreferencesSet || preferences !== this.preferences) preferences else null,
        unknownFields = unknownFields,
    )

    /**
     * Skipping the unset field keeps the written bytes in step with requiredSize; unknown fields
     * follow field 1 unchanged.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (isPreferencesSet) {
            stream.writeMessage(1, preferences)
        }
        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UpdateNotificationPreferencesResponse) return false
        // The defaulted property is compared and isPreferencesSet is not, so presence alone never
        // makes two messages unequal.
        if (preferences != other.preferences) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same values equals compares, using multiplier 31, so equal messages hash
        // alike.
        var result = preferences.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("UpdateNotificationPreferencesResponse")
        builder.append("{")
        // An unset field prints as its default instance, so the text does not reveal presence.
        builder.append("preferences").append("=").append(preferences.toString())
        builder.append(", ")
        builder.append("unknownFields").append("=").append(unknownFields.toString())
        builder.append("}")
        return builder.toString()
    }

    public companion object : DefaultMessageCompanion<UpdateNotificationPreferencesResponse> {
        override val fullName: String = "aspan.notification.v1.UpdateNotificationPreferencesResponse"

        @Suppress("LongMethod")
        override fun deserialize(
            stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<UpdateNotificationPreferencesResponse>,
        ): UpdateNotificationPreferencesResponse {
            // Unknown fields gathered here are attached to the result so serialize can write them
            // back.
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder =
                MessageExtensionsBuilder<UpdateNotificationPreferencesResponse>()

            var preferences: NotificationPreferences? = null
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // Tag 10 is field 1 with length-delimited wire type, (1 shl 3) or 2. A second
                    // occurrence replaces the earlier value by plain assignment, and the nested
                    // message is read with an empty extension registry.
                    10 -> {
                        preferences = stream.readMessage(
                            NotificationPreferences,
                            ExtensionRegistry.empty(),
                        )
                    }
                    // A zero tag marks end of input. The result goes through createPartial, so an
                    // uninitialized nested message is returned without a check.
                    0 ->
                        return UpdateNotificationPreferencesResponse.createPartial(
                            preferences = preferences,
                            unknownFields = unknownFields,
                        )
                    else -> {
                        // Any other tag is read as an unknown field or extension; a false result
                        // from the merge stops parsing and returns what was read so far.
                        if (mergeUnknownFieldOrExtension(
                                stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                                unknownFields,
                                extensionBuilder,
                            )
                        ) {
                            continue
                        }
                        return UpdateNotificationPreferencesResponse.createPartial(
                            preferences = preferences,
                            unknownFields = unknownFields,
                        )
                    }
                }
            }
        }

        /**
         * Called as UpdateNotificationPreferencesResponse(...); passing null or nothing leaves the
         * field unset.
         */
        public operator fun invoke(
            preferences: NotificationPreferences? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): UpdateNotificationPreferencesResponse = UpdateNotificationPreferencesResponse(
            preferences = preferences,
            unknownFields = unknownFields,
        )

        /**
         * Builds without checking isInitialized; deserialize and the DSL builder both use it, the
         * builder checking afterwards.
         */
        public fun createPartial(
            preferences: NotificationPreferences? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): UpdateNotificationPreferencesResponse = UpdateNotificationPreferencesResponse(
            preferences = preferences,
            unknownFields = unknownFields,
        )
    }
}
