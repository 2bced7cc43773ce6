/*
 * Holds the protobuf message aspan.job.v1.WatchDriverLocationRequest, whose one declared field is
 * a jobId string in field 1, and converts it to and from the wire format. The companion's
 * deserialize collects that string and any unknown fields from a CodedInputStream and passes them
 * to createPartial; serialize writes them back. An empty jobId is treated as unset: it is neither
 * written nor counted in requiredSize, so it reads back as "".
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

public class WatchDriverLocationRequest private constructor(
  public val jobId: String,
  val unknownFields: List<UnknownField>,
) : Message {
  override val fullName: String = Companion.fullName

  /**
   * The empty-string check mirrors serialize, so a message with jobId "" and no unknown fields has
   * a size of 0.
   */
  override val requiredSize: Int = (if(jobId == "") 0 else DataSize.computeStringSize(1, jobId)) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * The message has no message-typed fields to check, so this is fixed at true.
   */
  override val isInitialized: Boolean = true

  override fun serialize(): ByteArray = super.serialize()

  /**
   * Unlike WatchActiveJobResponse.copy, there is no presence flag to preserve, so the arguments
   * are passed straight through.
   */
  public fun copy(jobId: String = this.jobId, unknownFields: List<UnknownField> =
      this.unknownFields): WatchDriverLocationRequest = WatchDriverLocationRequest(jobId,
      unknownFields)

  override fun serialize(stream: CodedOutputStream): Unit {
      if(jobId != "") stream.writeString(1, jobId)

      stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is WatchDriverLocationRequest) return false

      if (jobId != other.jobId) return false
      if (unknownFields != other.unknownFields) return false

      return true
  }

  override fun hashCode(): Int {
      var result = jobId.hashCode()
      result = 31 * result + unknownFields.hashCode()
      return result
  }

  override fun toString(): String {
      val result = buildString {
          append("WatchDriverLocationRequest")
          append("{")
          append("jobId")
          append("=")
          append(jobId.toString())
          append(", ")
          append("unknownFields")
          append("=")
          append(unknownFields.toString())
          append("}")
      }

      return result
  }

  public companion object : DefaultMessageCompanion<WatchDriverLocationRequest> {
      public override val fullName: String = "aspan.job.v1.WatchDriverLocationRequest"

      /**
       * Reads until readTag returns 0; tag 10 is field 1 with the length-delimited wire type, and
       * a later field 1 replaces an earlier jobId.
       */
      public override fun deserialize(stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<WatchDriverLocationRequest>):
      WatchDriverLocationRequest {
          val unknownFields = mutableListOf<UnknownField>()
          val extensions = MessageExtensionsBuilder<WatchDriverLocationRequest>()
                      var jobId: String = ""

          tagRead@ while (true) {
              when (val tag = stream.readTag()) {
                  0 -> break@tagRead
                  10 -> {
                      jobId = stream.readString()
                  }
                  else -> {
                      val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                      // Stop reading once a field can no longer be merged
                      if (!unknownField.mergeUnknownFieldOrExtension(unknownFields, extensions)) break@tagRead
                  }
              }
          }

          return createPartial(
              jobId = jobId,
              unknownFields = unknownFields,
          )
      }

      /**
       * invoke and createPartial both build the message directly from their arguments; deserialize
       * and the DSL go through createPartial.
       */
      public operator fun invoke(jobId: String = "", unknownFields: List<UnknownField> =
          emptyList()): WatchDriverLocationRequest = WatchDriverLocationRequest(jobId,
          unknownFields)

      public fun createPartial(jobId: String = "", unknownFields: List<UnknownField> = emptyList()):
          WatchDriverLocationRequest = WatchDriverLocationRequest(jobId, unknownFields)
  }
}
