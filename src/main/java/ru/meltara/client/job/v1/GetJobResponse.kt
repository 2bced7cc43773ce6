/*
 * Holds a reply that may carry one Job and converts it to and from protobuf wire bytes. job falls
 * back to a default Job() for reading, while isJobSet records whether one was supplied; size,
 * initialization and serialization all depend on that presence. Unrecognized fields are kept in
 * unknownFields and written after the job, so they survive a round trip.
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

public class GetJobResponse private constructor(
  _job: Job?,
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  public val job: Job = _job ?: Job()

  /**
   * Presence is fixed at construction. Reading job never sets it; only passing a value through
   * invoke, createPartial or copy does.
   */
  public val isJobSet: Boolean = _job != null

  override val fullName: String = Companion.fullName

  /**
   * Counts field 1 only when a job was supplied, which matches the guard in serialize, so the
   * computed size equals the bytes written.
   */
  override val requiredSize: Int = (if(_job != null) DataSize.computeMessageSize(1, _job) else 0) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * An absent job adds no requirement, but a present one must itself be initialized.
   */
  override val isInitialized: Boolean = _job?.isInitialized ?: true

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    if(isJobSet) {
      stream.writeMessage(1, job)
    }

    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    when{
      other === this -> return true
      other !is GetJobResponse -> return false
    }

    // Presence takes no part here or in hashCode: only the job values and the unknown fields are
    // compared.
    if(job != other.job) return false
    if(unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    var result = job.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("GetJobResponse")
    append('{')
    append("job")
    append('=')
    append(job.toString())
    append(", ")
    append("unknownFields")
    append('=')
    append(unknownFields.toString())
    append('}')
  }

  /**
   * An unset job stays unset in the copy unless a value is passed for it.
   */
  public fun copy(job: Job = this.job, unknownFields: List<UnknownField> = this.unknownFields):
      GetJobResponse = GetJobResponse(if (isJobSet || job !== this.job) job else null, unknownFields)

  public companion object : DefaultMessageCompanion<GetJobResponse> {
    override val fullName: String = "aspan.job.v1.GetJobResponse"

    public operator fun invoke(job: Job? = null, unknownFields: List<UnknownField> = emptyList()):
        GetJobResponse = GetJobResponse(job, unknownFields)

    public fun createPartial(job: Job? = null, unknownFields: List<UnknownField> = emptyList()):
        GetJobResponse = GetJobResponse(job, unknownFields)

    override fun deserialize(stream: CodedInputStream, extensionRegistry:
        ExtensionRegistry<GetJobResponse>): GetJobResponse {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<GetJobResponse>()
      // Stays null unless field 1 appears, so the result then reports isJobSet as false.
      var job: Job? = null
      while(true) {
        when(val tag = stream.readTag()) {
          // Tag 0 marks the end of input, and the fields read so far become the result without an
          // initialization check.
          0 -> return createPartial(job, unknownFields)
          // Tag 10 is field 1 with the length-delimited wire type, and a repeated field 1 replaces
          // the earlier value. The nested Job is read with an empty extension registry.
          10 -> job = stream.readMessage(Job.Companion, ExtensionRegistry.empty())
          else -> if(!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
              extensionRegistry), unknownFields, extensionBuilder)) return createPartial(job, unknownFields)
        }
      }
    }
  }
}
