/*
 * Models a request with one string field, mediaRef, at field number 1, plus any unknown fields
 * from the wire. Encoding skips an empty mediaRef, so an empty value and an absent one encode
 * alike and both decode to empty. The companion's deserialize loops over tags. It reads tag 10
 * into mediaRef and hands every other tag to the unknown-field or extension merge, then builds
 * through createPartial. Equality, hashing and toString cover both fields.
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

class GetAccountMediaRequest private constructor(
  val mediaRef: String,
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = GetAccountMediaRequest.fullName

  // Empty string is the proto3 default and is not written
  override val requiredSize: Int =
    (if (mediaRef == "") 0 else DataSize.computeStringSize(1, mediaRef)) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  override val isInitialized: Boolean = true

  override fun serialize(stream: CodedOutputStream) {
    // Uses the same empty check as requiredSize; the two must agree or the computed size will not
    // match the bytes written.
    if (mediaRef != "") stream.writeString(1, mediaRef)
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetAccountMediaRequest) return false
    if (other.mediaRef != this.mediaRef) return false
    if (other.unknownFields != this.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    var result = mediaRef.hashCode()
    // Folds the two field hashes with a factor of 31, over the same fields that equals compares.
    result = result * 31 + unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    return buildString {
      append("GetAccountMediaRequest")
      append("{")
      append("mediaRef")
      append("=")
      append(mediaRef.toString())
      append(", ")
      append("unknownFields")
      append("=")
      append(unknownFields.toString())
      append("}")
    }
  }

  fun copy(
    mediaRef: String = this.mediaRef,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): GetAccountMediaRequest {
    return GetAccountMediaRequest(mediaRef, unknownFields)
  }

  companion object : DefaultMessageCompanion<GetAccountMediaRequest> {
    override val fullName: String = "aspan.identity.v1.GetAccountMediaRequest"

    override fun deserialize(
      stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<GetAccountMediaRequest>,
    ): GetAccountMediaRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<GetAccountMediaRequest>()
      // Starts at the proto3 default, so a stream without field 1 yields an empty mediaRef.
      var mediaRef: String = ""
      while (true) {
        val tag = stream.readTag()
        when (tag) {
          0 -> break
          // field 1, length-delimited
          10 -> {
            // Tag 10 is (1 shl 3) or 2, that is field 1 with wire type 2. Each read overwrites
            // mediaRef, so if the field appears more than once the last value wins.
            mediaRef = stream.readString()
          }
          else -> {
            if (!mergeUnknownFieldOrExtension(
                stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                unknownFields,
                extensionBuilder,
              )
            ) {
              break
            }
          }
        }
      }
      return createPartial(mediaRef = mediaRef, unknownFields = unknownFields)
    }

    /**
     * Public factory with the same defaults as createPartial; both go straight to the private
     * constructor.
     */
    operator fun invoke(
      mediaRef: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): GetAccountMediaRequest {
      return GetAccountMediaRequest(mediaRef, unknownFields)
    }

    fun createPartial(
      mediaRef: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): GetAccountMediaRequest {
      return GetAccountMediaRequest(mediaRef, unknownFields)
    }
  }
}
