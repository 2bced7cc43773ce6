/*
 * Wraps an optional NotificationPreferences submessage in field 1, plus unknown fields, and
 * remembers whether the submessage was actually present. The constructor keeps the raw nullable
 * value only to derive isPreferencesSet, requiredSize and isInitialized, while readers see
 * preferences, which falls back to a default instance when absent. deserialize fills the
 * submessage from tag 10, sends other tags to the unknown list and builds through createPartial.
 * createPartial, invoke and copy do no initialization check.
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

/**
 *  * Запрос на обновление настроек.
 *
 * Protobuf type `aspan.notification.v1.UpdateNotificationPreferencesRequest`
 */
public class UpdateNotificationPreferencesRequest private constructor(
  presentPreferences: NotificationPreferences?,
  val unknownFields: List<UnknownField>,
) : Message {
  /**
   * Настройки.
   */
  val preferences: NotificationPreferences = presentPreferences ?: NotificationPreferences()

  /**
   * Separates an absent field from one set to default content; serialize and copy both depend on
   * this flag.
   */
  val isPreferencesSet: Boolean = presentPreferences != null

  public override val fullName: String
    get() = UpdateNotificationPreferencesRequest.fullName

  public override fun serialize(stream: CodedOutputStream) {
    // An absent submessage is skipped entirely rather than written empty, so a round trip keeps
    // the field unset.
    if (isPreferencesSet) stream.writeMessage(field = 1, value = preferences)
    stream.writeUnknownFields(unknownFields)
  }

  /**
   * Uses the raw nullable value so an unset field adds 0 bytes, matching what serialize writes.
   */
  override val requiredSize: Int = (if (presentPreferences != null) DataSize.computeMessageSize(field = 1, value = presentPreferences) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * An unset submessage counts as initialized; a set one defers to its own check.
   */
  override val isInitialized: Boolean = presentPreferences == null || presentPreferences.isInitialized

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateNotificationPreferencesRequest) return false

    // Compares the defaulted value, so an unset request and one set to an equal default instance
    // compare equal here while their isPreferencesSet differs.
    if (preferences != other.preferences) return false
    if (unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    var result = preferences.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("UpdateNotificationPreferencesRequest")
    append("{")
    append("preferences").append("=").append(preferences)
    append(", ")
    append("unknownFields").append("=").append(unknownFields)
    append("}")
  }

  /**
   * The identity check keeps an unset field unset when no new value is passed; for example,
   * copy(unknownFields = x) on an unset request passes null again, but passing any other instance,
   * even an equal one, marks the field set.
   */
  public fun copy(preferences: NotificationPreferences = this.preferences, unknownFields:
      List<UnknownField> = this.unknownFields): UpdateNotificationPreferencesRequest =
      UpdateNotificationPreferencesRequest(if (!isPreferencesSet && preferences === this.preferences) null else preferences, unknownFields)

  public companion object : DefaultMessageCompanion<UpdateNotificationPreferencesRequest> {
    override val fullName: String = "aspan.notification.v1.UpdateNotificationPreferencesRequest"

    override fun deserialize(stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<UpdateNotificationPreferencesRequest>):
        UpdateNotificationPreferencesRequest {
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensionBuilder: MessageExtensionsBuilder<UpdateNotificationPreferencesRequest> = MessageExtensionsBuilder()
      var so_preferences: NotificationPreferences? = null
      while (true) {
        val tag = stream.readTag()
        when(tag) {
          0 -> {
            return UpdateNotificationPreferencesRequest.createPartial(preferences =
                so_preferences, unknownFields = unknownFields)
          }
          // Tag 10 is field 1 with wire type 2 (1 shl 3 or 2); a later occurrence replaces the
          // earlier value instead of merging into it.
          10 -> {
            // The caller's extension registry is not passed down; the nested message is read with
            // an empty registry.
            so_preferences = stream.readMessage(NotificationPreferences,
                ExtensionRegistry.empty())
            continue
          }
          else -> {
            val readField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            // A false merge result returns a message holding whatever was parsed so far, including
            // any preferences already read.
            if (!mergeUnknownFieldOrExtension(readField, unknownFields, extensionBuilder)) return UpdateNotificationPreferencesRequest.createPartial(preferences = so_preferences,
                unknownFields = unknownFields)
          }
        }
      }
    }

    public operator fun invoke(preferences: NotificationPreferences? = null, unknownFields:
        List<UnknownField> = listOf()): UpdateNotificationPreferencesRequest =
      createPartial(preferences = preferences, unknownFields = unknownFields)

    public fun createPartial(preferences: NotificationPreferences? = null, unknownFields:
        List<UnknownField> = listOf()): UpdateNotificationPreferencesRequest =
        UpdateNotificationPreferencesRequest(preferences, unknownFields)
  }
}
