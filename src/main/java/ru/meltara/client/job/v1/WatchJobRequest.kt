/*
 * Immutable protobuf message holding one string field, jobId (field 1), plus any unrecognized
 * fields kept from parsing. Because the constructor is private, instances come only from the
 * companion's invoke or createPartial, or from copy. The size is computed once at construction and
 * must match what serialize(stream) writes, since both skip an empty jobId. The companion's
 * deserialize reads tag by tag until the end of input, then passes the collected values to
 * createPartial.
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
import java.io.InputStream

/**
 * Подписка на апдейты по конкретной заявке.
 */
class WatchJobRequest private constructor(
  val jobId: String,
  val unknownFields: List<UnknownField> = emptyList()
) : Message {
  override val fullName: String = WatchJobRequest.fullName

  /**
   * Computed eagerly and stored. For jobId "abc" it is 1 tag byte + 1 length byte + 3 = 5 bytes,
   * plus the unknown fields' size. An empty jobId adds nothing, matching proto3's omission of
   * default values.
   */
  override val requiredSize: Int = run {
    var size = 0
    // field jobId = 1
    if (jobId != "") size += DataSize.computeStringSize(1, jobId)
    size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    size
  }

  /**
   * There are no required fields, so the message is always initialized.
   */
  override val isInitialized: Boolean = true

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
      // Uses the same empty-string condition as requiredSize, so the bytes written equal the
      // precomputed size. Unknown fields are written after the known one.
      if (jobId != "") stream.writeString(1, jobId)
      stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is WatchJobRequest) return false
      if (jobId != other.jobId) return false
      if (unknownFields != other.unknownFields) return false
      return true
  }

  /**
   * Combines the same two values that equals compares, so equal messages hash equally.
   */
  override fun hashCode(): Int {
      var result = jobId.hashCode()
      result = result * 31 + unknownFields.hashCode()
      return result
  }

  override fun toString(): String = buildString {
      append("WatchJobRequest")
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

  fun copy(jobId: String = this.jobId, unknownFields: List<UnknownField> = this.unknownFields): WatchJobRequest =
      WatchJobRequest(jobId, unknownFields)

  public companion object : DefaultMessageCompanion<WatchJobRequest> {
      public override val fullName: String = "aspan.job.v1.WatchJobRequest"

      public operator fun invoke(jobId: String = "", unknownFields: List<UnknownField> = emptyList()): WatchJobRequest =   WatchJobRequest(
          jobId = jobId,
          unknownFields = unknownFields,
      )
      public fun createPartial(jobId: String = "", unknownFields: List<UnknownField> = emptyList()): WatchJobRequest =
        WatchJobRequest(
          jobId = jobId,
          unknownFields = unknownFields
        )


          // These overrides delegate to the companion's default implementations, only narrowing
          // the return type to WatchJobRequest.
          override fun parse(stream: CodedInputStream): WatchJobRequest = super.parse(stream)
          override fun deserialize(stream: CodedInputStream): WatchJobRequest = super.deserialize(stream)

          override fun parse(stream: InputStream): WatchJobRequest = super.parse(stream)

          override fun stream(value: WatchJobRequest): InputStream = super.stream(value)

          override fun deserialize(data: ByteArray): WatchJobRequest = super.deserialize(data)

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<WatchJobRequest>): WatchJobRequest {
        val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<WatchJobRequest>()
              var jobId: String = ""
    while (true) {
        val tag = stream.readTag()
        when (tag) {
            // A zero tag marks the end of input and stops the loop.
            0 -> break
                  // Tag 10 is (1 << 3) | 2, meaning field 1 with the length-delimited wire type. A
                  // repeated jobId overwrites the earlier one, so the last value wins.
                  10 -> {
                      // field jobId = 1
                      jobId = stream.readString()
                  }
              else -> {
                  // Other tags are stored as unknown fields or extensions. A false result from the
                  // merge ends reading early, keeping what was read so far.
                  val fieldOrExtension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)

                  if (mergeUnknownFieldOrExtension(fieldOrExtension, unknownFields, extensionBuilder)) {
                      continue
                  } else {
                      break
                  }
              }
        }
    }

      return WatchJobRequest.Companion.createPartial(jobId = jobId, unknownFields = unknownFields)
    }

      }
}
