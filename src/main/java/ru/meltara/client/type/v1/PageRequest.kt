/*
 * Models a paging request with a page size and a continuation token, encoded in protobuf wire
 * format. The companion's deserialize reads tagged fields into locals and builds the message
 * through createPartial. serialize and requiredSize write and measure the same fields under the
 * same skip rules. Unrecognized fields are kept in unknownFields and written after the known ones,
 * so a round trip keeps them. Instances are immutable; changes go through copy or the companion's
 * invoke.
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

class PageRequest private constructor(
  val pageSize: Int,
  val pageToken: String,
  val unknownFields: List<UnknownField> = emptyList()
) : Message {
  override val fullName: String = PageRequest.fullName

  /**
   * This has to skip exactly the fields serialize skips, or the computed size will disagree with
   * the bytes written. For example, pageSize 5 with an empty token gives one tag byte plus one
   * varint byte, so 2.
   */
  override val requiredSize: Int =
      (if (pageSize == 0) 0 else DataSize.computeInt32Size(1, pageSize)) +
      (if (pageToken != "") DataSize.computeStringSize(2, pageToken) else 0) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  override fun serialize(stream: CodedOutputStream) {
    // Zero and the empty string are the proto3 defaults and are left off the wire; a reader gets
    // them back from its own defaults.
    if (pageSize != 0) stream.writeInt32(1, pageSize)
    if (pageToken != "") stream.writeString(2, pageToken)
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PageRequest) return false

    if (pageSize != other.pageSize) return false
    if (pageToken != other.pageToken) return false
    // This is list equality, so the same unknown fields in a different order make two messages
    // unequal.
    if (unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    // Mixes the same three fields that equals compares, multiplying by 31 at each step, so equal
    // messages hash alike.
    var result = pageSize.hashCode()
    result = 31 * result + pageToken.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    val builder = StringBuilder()
    builder.append("PageRequest")
    builder.append("{")
    builder.append("pageSize")
    builder.append("=")
    builder.append(pageSize.toString())
    builder.append(", ")
    builder.append("pageToken")
    builder.append("=")
    builder.append(pageToken.toString())
    builder.append(", ")
    builder.append("unknownFields")
    builder.append("=")
    builder.append(unknownFields.toString())
    builder.append("}")
    return builder.toString()
  }

  fun copy(
    pageSize: Int = this.pageSize,
    pageToken: String = this.pageToken,
    unknownFields: List<UnknownField> = this.unknownFields
  ): PageRequest = PageRequest(pageSize, pageToken, unknownFields)

  override val isInitialized: Boolean = true

  companion object : DefaultMessageCompanion<PageRequest> {
    override val fullName: String = "aspan.type.v1.PageRequest"

    override fun deserialize(stream: CodedInputStream, extensionRegistry:
        ExtensionRegistry<PageRequest>): PageRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<PageRequest>()
      var pageSize = 0
      var pageToken = ""
      while (true) {
        val tag_ = stream.readTag()
        if (tag_ == 0) break
        // Tag 8 is field 1 as a varint and 18 is field 2 length-delimited. A repeated occurrence
        // overwrites the earlier value, so the last one wins.
        when (tag_) {
          8 -> pageSize = stream.readInt32()
          18 -> pageToken = stream.readString()
          else -> {
            // When the merge returns false, the loop stops and whatever has been read so far is
            // returned.
            if (!mergeUnknownFieldOrExtension(
                    stream.readUnknownFieldOrExtension(tag_, extensionRegistry),
                    unknownFields, extensionBuilder)) break
          }
        }
      }
      return createPartial(pageSize, pageToken, unknownFields)
    }

    operator fun invoke(
      pageSize: Int = 0,
      pageToken: String = "",
      unknownFields: List<UnknownField> = emptyList()
    ): PageRequest = PageRequest(pageSize, pageToken, unknownFields)

    fun createPartial(
      pageSize: Int = 0,
      pageToken: String = "",
      unknownFields: List<UnknownField> = emptyList()
    ): PageRequest = PageRequest(pageSize, pageToken, unknownFields)
  }
}
