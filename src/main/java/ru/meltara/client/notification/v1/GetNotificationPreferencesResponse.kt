/*
 * Defines a response message with one optional nested field, preferences, at field number 1, plus
 * unknown fields. The constructor records in isPreferencesSet whether preferences was passed, and
 * otherwise substitutes a default NotificationPreferences, so readers never see null. That flag
 * gates requiredSize, serialize and isInitialized, so an unset field is left out of the encoding
 * and skipped in validation. deserialize builds the nested message from field 1, sends every other
 * non-zero tag to the unknown-field path, and then calls createPartial.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

class GetNotificationPreferencesResponse private constructor(
    preferences: NotificationPreferences?,
    val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    /**
     * Field definitions.
     */
    val preferences: NotificationPreferences = preferences ?: NotificationPreferences()

    override val fullName: String
        get() = "aspan.notification.v1.GetNotificationPreferencesResponse"

    /**
     * Fixed at construction from the nullable argument. copy relies on reference identity here:
     * with the field unset, copy() passes the same default instance back, which becomes null and
     * stays unset, while any other instance, even one equal to the default, marks the field set.
     */
    public val isPreferencesSet: Boolean = preferences != null

    /**
     * Evaluated once in the constructor. With preferences set, the sum is the size
     * computeMessageSize gives for field 1 plus the unknown fields; when unset, it is only the
     * unknown fields.
     */
    override val requiredSize: Int = DataSize.run {
        var sum = 0

        if (this@GetNotificationPreferencesResponse.isPreferencesSet) {
            sum += computeMessageSize(1, this@GetNotificationPreferencesResponse.preferences)
        }

        sum += computeUnknownFieldsRequiredSize(unknownFields)
        sum
    }

    /**
     * An unset field counts as valid; a set one defers to the nested message's own isInitialized.
     */
    override val isInitialized: Boolean
      get() = !isPreferencesSet || preferences.isInitialized

    /**
     * Unset preferences stay unset in the copy unless a value is passed for them.
     */
    fun copy(
        preferences: NotificationPreferences = this.preferences,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): GetNotificationPreferencesResponse = GetNotificationPreferencesResponse(
        preferences = if (isPreferencesSet || preferences !== this.preferences) preferences else null,
        unknownFields = unknownFields,
    )

    /**
     * Serialize this message to the given stream.
     * @param stream The stream to write to.
     */
    override fun serialize(stream: CodedOutputStream) {
        // The default substituted for an unset field is never written, so an unset field and one
        // set to the default encode differently.
        if (isPreferencesSet) {
            stream.writeMessage(1, preferences)
        }

        stream.writeUnknownFields(unknownFields)
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
        if (other !is GetNotificationPreferencesResponse) return false
        // isPreferencesSet takes no part here or in hashCode, so an unset response and one set to
        // an equal value compare equal.
        if (preferences != other.preferences) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = preferences.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("GetNotificationPreferencesResponse")
        builder.append("{")
        builder.append("preferences")
        builder.append("=")
        builder.append(preferences.toString())
        builder.append(", ")
        builder.append("unknownFields")
        builder.append("=")
        builder.append(unknownFields.toString())
        builder.append("}")
        return builder.toString()
    }

    public companion object : DefaultMessageCompanion<GetNotificationPreferencesResponse> {
        override val fullName: String
            get() = "aspan.notification.v1.GetNotificationPreferencesResponse"

        override fun deserialize(stream: CodedInputStream,
            extensionRegistry: ExtensionRegistry<GetNotificationPreferencesResponse>,
        ): GetNotificationPreferencesResponse {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<GetNotificationPreferencesResponse>()
            // Stays null unless tag 10 appears, which leaves the result unset.
            var preferences: NotificationPreferences? = null
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                // Tag 10 is field 1 with wire type 2, since 1 shl 3 or 2 equals 10, the
                // length-delimited form a nested message uses.
                10 -> {
                    // The nested message is read with an empty extension registry rather than the
                    // caller's, and a repeated field 1 replaces the earlier value.
                    preferences = stream.readMessage(NotificationPreferences, ExtensionRegistry.empty())
                }
                // A tag of 0 marks the end of input.
                0 -> {
                    break
                }
                else -> {
                    // Other tags are kept as unknown fields; a false return stops parsing with
                    // whatever was read so far.
                    if (mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields,
                                extensionBuilder)) {
                        continue
                    }
                    break
                }
                }
            }
            // No initialization check happens here; the DSL's build does that.
            return createPartial(preferences, unknownFields)
        }

        public operator fun invoke(
            preferences: NotificationPreferences? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): GetNotificationPreferencesResponse = GetNotificationPreferencesResponse(
            preferences = preferences,
            unknownFields = unknownFields,
        )

        public fun createPartial(
            preferences: NotificationPreferences? = null,
            unknownFields: List<UnknownField> = emptyList(),
        ): GetNotificationPreferencesResponse = GetNotificationPreferencesResponse(
            preferences = preferences,
            unknownFields = unknownFields,
        )
    }
}
