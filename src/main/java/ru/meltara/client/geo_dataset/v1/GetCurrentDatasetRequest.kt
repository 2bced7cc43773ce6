/*
 * Protobuf message with one string field, territory, plus any unrecognised fields kept from
 * parsing. serialize writes territory as field 1 only when it is non-empty, then the kept unknown
 * fields. requiredSize gives the matching byte count. The companion's deserialize reads tags until
 * the input ends and builds the result through createPartial.
 */
package ru.meltara.client.geo_dataset.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

data class GetCurrentDatasetRequest private constructor(
    val territory: String,
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
  override val fullName: String = Companion.fullName

  override fun serialize(stream: CodedOutputStream) {
      // An empty territory is the default and is left off the wire, so a parser that finds no
      // field 1 yields "".
      if (territory != "") {
          stream.writeString(1, territory)
      }

      // Kept unknown fields are written after territory, so re-encoding does not drop them.
      stream.writeUnknownFields(unknownFields)}

  /**
   * Evaluated once at construction; it must use the same empty-string check as serialize or the
   * size will not match the bytes written.
   */
  override val requiredSize: Int =
      (if (territory != "") DataSize.computeStringSize(1, territory) else 0) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * No field is required, so every instance reports itself initialized.
   */
  override val isInitialized: Boolean = true

  override fun toString(): String = buildString {
      append("GetCurrentDatasetRequest")
      append("{")
      append("territory")
      append("=")
      append(territory.toString())
      append(", ")
      append("unknownFields")
      append("=")
      append(unknownFields.toString())
      append("}")
  }

  companion object : DefaultMessageCompanion<GetCurrentDatasetRequest> {
    override val fullName: String = "aspan.geo_dataset.v1.GetCurrentDatasetRequest"

    operator fun invoke(
        territory: String = "",
        unknownFields: List<UnknownField> = emptyList()
    ): GetCurrentDatasetRequest = GetCurrentDatasetRequest(territory, unknownFields)

    fun createPartial(
        territory: String = "",
        unknownFields: List<UnknownField> = emptyList()
    ): GetCurrentDatasetRequest {
      val msg = GetCurrentDatasetRequest(territory, unknownFields)
      return msg
    }

    override fun deserialize(
        stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<GetCurrentDatasetRequest>
    ): GetCurrentDatasetRequest {
      var territory: String = ""

      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<GetCurrentDatasetRequest>()
      while (true) {
        val tag = stream.readTag()
        when(tag) {
            // Tag 0 marks end of input; the fields read so far become the message.
            0 -> return GetCurrentDatasetRequest.createPartial(territory, unknownFields)
            // field 1, length-delimited
            10 -> territory = stream.readString()
            else -> {
              val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
              // When the merge returns false, parsing stops and returns what was read so far.
              if (!mergeUnknownFieldOrExtension(unknownField, unknownFields, extensionBuilder)) {
                return GetCurrentDatasetRequest.createPartial(territory, unknownFields)
              }
            }
        }
      }
  }
  }
}
