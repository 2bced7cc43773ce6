/*
 * Holds the protobuf message aspan.job.v1.WatchActiveJobResponse, with an optional job in field 1
 * and a hasJob flag in field 2, and converts it to and from the wire format. The companion's
 * deserialize reads tagged fields from a CodedInputStream into locals and passes them to
 * createPartial. serialize writes the fields back, skipping an unset job and a false flag, and
 * requiredSize applies the same skips when sizing that output. Whether the job was set is kept in
 * isJobSet, because the job property itself is never null and falls back to an empty Job.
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

/**
 * Instances are immutable and, with the constructor private, come from the companion's invoke and
 * createPartial or from copy; the nullable job parameter records whether field 1 was present.
 */
public class WatchActiveJobResponse private constructor(
  job: Job?,
  public val hasJob: Boolean,
  val unknownFields: List<UnknownField>,
) : Message {
  /**
   * Reading job on an unset message yields an empty Job created for this instance, so callers must
   * check isJobSet to tell an absent job from an empty one.
   */
  public val job: Job = job ?: Job()

  public val isJobSet: Boolean = job != null

  override val fullName: String = Companion.fullName

  /**
   * Here job is the nullable constructor parameter, not the property, so an unset job adds 0
   * bytes; with a set job and hasJob true, the total is the message size of field 1 plus the bool
   * size of field 2 plus the unknown fields.
   */
  override val requiredSize: Int = job.let { if (it != null) {
      DataSize.computeMessageSize(1, it)
  } else {
      0
  } } + (if (!hasJob) 0 else DataSize.computeBoolSize(2, hasJob)) + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * An absent job counts as initialized; a present one defers to its own isInitialized.
   */
  override val isInitialized: Boolean = job == null || job.isInitialized

  override fun serialize(): ByteArray = super.serialize()

  /**
   * An unset job stays unset in the copy unless a value is passed for it.
   */
  public fun copy(
    job: Job = this.job,
    hasJob: Boolean = this.hasJob,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): WatchActiveJobResponse = WatchActiveJobResponse(if (isJobSet || job !== this.job) job else null, hasJob, unknownFields)

  /**
   * Fields go out in field-number order, then the unknown fields, under the same conditions that
   * requiredSize counts.
   */
  override fun serialize(stream: CodedOutputStream): Unit {
      if (isJobSet) {
          stream.writeMessage(1, job)
      }

      if (hasJob) {
          stream.writeBool(2, hasJob)
      }

      stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is WatchActiveJobResponse) return false

      if (job != other.job) return false
      if (hasJob != other.hasJob) return false
      if (unknownFields != other.unknownFields) return false

      return true
  }

  override fun hashCode(): Int {
      var result = job.hashCode()
      result = 31 * result + hasJob.hashCode()
      result = 31 * result + unknownFields.hashCode()
      return result
  }

  override fun toString(): String {
      val result = buildString {
          append("WatchActiveJobResponse")
          append("{")
          append("job")
          append("=")
          append(job.toString())
          append(", ")
          append("hasJob")
          append("=")
          append(hasJob.toString())
          append(", ")
          append("unknownFields")
          append("=")
          append(unknownFields.toString())
          append("}")
      }

      return result
  }

  public companion object : DefaultMessageCompanion<WatchActiveJobResponse> {
      public override val fullName: String = "aspan.job.v1.WatchActiveJobResponse"

      /**
       * Reads tags until readTag returns 0. Tag 10 is field 1 with the length-delimited wire type,
       * and tag 16 is field 2 as a varint. Any other tag goes through the unknown-field and
       * extension path.
       */
      public override fun deserialize(stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<WatchActiveJobResponse>): WatchActiveJobResponse {
          val unknownFields = mutableListOf<UnknownField>()
          val extensions = MessageExtensionsBuilder<WatchActiveJobResponse>()
                      var job: Job? = null
          var hasJob = false


          tagRead@ while (true) {
              when (val tag = stream.readTag()) {
                  0 -> break@tagRead
                  10 -> {
                      // The nested Job is parsed with an empty extension registry rather than the
                      // one passed in.
                      job = stream.readMessage(Job, ExtensionRegistry.empty())
                  }
                  16 -> {
                      hasJob = stream.readBool()
                  }
                  else -> {
                      val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                      // Stop reading once a field can no longer be merged
                      if (!unknownField.mergeUnknownFieldOrExtension(unknownFields, extensions)) break@tagRead
                  }
              }
          }

          return createPartial(
              job = job,
              hasJob = hasJob,
              unknownFields = unknownFields,
          )
      }

      /**
       * Passing null for job leaves it unset, so isJobSet is false and serialize omits field 1.
       */
      public operator fun invoke(
        job: Job? = null,
        hasJob: Boolean = false,
        unknownFields: List<UnknownField> = emptyList(),
      ): WatchActiveJobResponse = WatchActiveJobResponse(job, hasJob, unknownFields)

      public fun createPartial(
        job: Job? = null,
        hasJob: Boolean = false,
        unknownFields: List<UnknownField> = emptyList(),
      ): WatchActiveJobResponse = WatchActiveJobResponse(job, hasJob, unknownFields)
  }
}
