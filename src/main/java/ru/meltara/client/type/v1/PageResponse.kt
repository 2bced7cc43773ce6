/*
 * Carries the token for the next page of a paged reply, encoded in protobuf wire format.
 * deserialize reads tagged fields from a stream and builds the message through createPartial.
 * serialize and requiredSize handle the single token field and then any unknown fields, which are
 * kept so a re-encoded message still carries them.
 */
package ru.meltara.client.type.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

class PageResponse private constructor(
  val nextPageToken: String,
  val unknownFields: List<UnknownField> = emptyList()
) : Message {
  override val fullName: String = PageResponse.fullName

  /**
   * This must match serialize: an empty token counts zero bytes because it is not written, so a
   * message with only defaults and no unknown fields measures 0.
   */
  override val requiredSize: Int =
      (if (nextPageToken == "") 0 else DataSize.computeStringSize(1, nextPageToken)) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  override fun serialize(stream: CodedOutputStream) {
    // An empty token is the default and is left off the wire, so a reader sees an empty string
    // when the field is absent.
    if (nextPageToken != "") stream.writeString(1, nextPageToken)
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PageResponse) return false

    if (nextPageToken != other.nextPageToken) return false
    if (unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    // Mixes the same two fields that equals compares, multiplying by 31, so equal messages hash
    // alike.
    var result = nextPageToken.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    val builder = StringBuilder()
    builder.append("PageResponse")
    builder.append("{")
    builder.append("nextPageToken")
    builder.append("=")
    builder.append(nextPageToken.toString())
    builder.append(", ")
    builder.append("unknownFields")
    builder.append("=")
    builder.append(unknownFields.toString())
    builder.append("}")
    return builder.toString()
  }

  fun copy(
    nextPageToken: String = this.nextPageToken,
    unknownFields: List<UnknownField> = this.unknownFields
  ): PageResponse = PageResponse(nextPageToken, unknownFields)

  override val isInitialized: Boolean = true

  companion object : DefaultMessageCompanion<PageResponse> {
    override val fullName: String = "aspan.type.v1.PageResponse"

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<PageResponse>): PageResponse {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<PageResponse>()
      var nextPageToken = ""
      while (true) {
        val tag_ = stream.readTag()
        if (tag_ == 0) break
        // Tag 10 is field 1, length-delimited. Other tags, including field 1 sent with a different
        // wire type, go to the unknown-field path.
        when (tag_) {
          10 -> nextPageToken = stream.readString()
          else -> {
            // When the merge returns false, reading stops and the message is built from what was
            // read so far.
            if (!mergeUnknownFieldOrExtension(
                    stream.readUnknownFieldOrExtension(tag_, extensionRegistry),
                    unknownFields, extensionBuilder)) break
          }
        }
      }
      return createPartial(nextPageToken, unknownFields)
    }

    operator fun invoke(
      nextPageToken: String = "",
      unknownFields: List<UnknownField> = emptyList()
    ): PageResponse = PageResponse(nextPageToken, unknownFields)

    fun createPartial(
      nextPageToken: String = "",
      unknownFields: List<UnknownField> = emptyList()
    ): PageResponse = PageResponse(nextPageToken, unknownFields)
  }
}
