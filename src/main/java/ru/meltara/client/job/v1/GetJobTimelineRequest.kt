/*
 * Holds a request that names one job by its string id and converts it to and from protobuf wire
 * bytes. jobId has no separate presence flag. The empty string is its default, is left out of size
 * and output, and is what the parser yields when field 1 is absent. Unrecognized fields travel in
 * unknownFields and are written after the id.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class GetJobTimelineRequest private constructor(
  public val jobId: String,
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = Companion.fullName

  /**
   * Example: a jobId of "" adds 0 bytes, so with no unknown fields the size is 0 and
   * serialize(stream) writes nothing.
   */
  override val requiredSize: Int = (if(jobId == "") 0 else DataSize.computeStringSize(1, jobId)) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * No field is required, so this is true for every instance.
   */
  override val isInitialized: Boolean = true

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    // Uses the same empty test as requiredSize, so the two must change together.
    if(jobId != "") {
      stream.writeString(1, jobId)
    }

    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    when{
      other === this -> return true
      other !is GetJobTimelineRequest -> return false
    }

    if(jobId != other.jobId) return false
    if(unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    var result = jobId.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("GetJobTimelineRequest")
    append('{')
    append("jobId")
    append('=')
    append(jobId.toString())
    append(", ")
    append("unknownFields")
    append('=')
    append(unknownFields.toString())
    append('}')
  }

  /**
   * Unlike GetJobResponse.copy, there is no presence to keep, so the values are passed straight
   * through.
   */
  public fun copy(jobId: String = this.jobId, unknownFields: List<UnknownField> =
      this.unknownFields): GetJobTimelineRequest = GetJobTimelineRequest(jobId, unknownFields)

  public companion object : DefaultMessageCompanion<GetJobTimelineRequest> {
    override val fullName: String = "aspan.job.v1.GetJobTimelineRequest"

    public operator fun invoke(jobId: String = "", unknownFields: List<UnknownField> = emptyList()):
        GetJobTimelineRequest = GetJobTimelineRequest(jobId, unknownFields)

    // Same as invoke. The parser and the DSL both call this form.
    public fun createPartial(jobId: String = "", unknownFields: List<UnknownField> = emptyList()):
        GetJobTimelineRequest = GetJobTimelineRequest(jobId, unknownFields)

    override fun deserialize(stream: CodedInputStream, extensionRegistry:
        ExtensionRegistry<GetJobTimelineRequest>): GetJobTimelineRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<GetJobTimelineRequest>()
      // Starts at the default, so a missing field 1 yields an empty id.
      var jobId: String = ""
      while(true) {
        when(val tag = stream.readTag()) {
          0 -> return createPartial(jobId, unknownFields)
          // Tag 10 is field 1, length-delimited, and if it repeats, the last value read wins.
          10 -> jobId = stream.readString()
          else -> if(!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
              extensionRegistry), unknownFields, extensionBuilder)) return createPartial(jobId, unknownFields)
        }
      }
    }
  }
}
