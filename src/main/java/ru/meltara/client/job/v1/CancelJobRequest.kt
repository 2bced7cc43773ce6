/*
 * Holds a cancel request (job id, free-text reason, reason code) as an immutable message and
 * converts it to and from the protocol buffer wire format. Fields equal to their defaults are left
 * out both when sizing and when writing, so requiredSize and serialize(stream) must skip the same
 * cases to agree. deserialize reads tags until the input ends, keeps the last value seen for each
 * known field, and collects everything else into unknownFields so it is carried along with the
 * message.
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

data class CancelJobRequest private constructor(
  val jobId: String,
  val reason: String,
  val reasonCode: CancelReasonCode,
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = CancelJobRequest.fullName

  /**
   * Computed once at construction, since the fields never change; for example a jobId of "ab"
   * alone costs one tag byte, one length byte and two data bytes, giving 4.
   */
  override val requiredSize: Int = run {
    var __size = 0

    __size += if(this.jobId == "") 0 else DataSize.computeStringSize(1, this.jobId)

    __size += if(this.reason == "") 0 else DataSize.computeStringSize(2, this.reason)

    // The unspecified code is treated as the default and costs nothing here, matching the skip in
    // serialize.
    __size += if(this.reasonCode == CancelReasonCode.CancelReasonUnspecified) 0 else DataSize.computeEnumSize(3, this.reasonCode.number)


    __size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    __size
  }

  /**
   * Always true, as nothing in this message is checked before use.
   */
  override val isInitialized: Boolean
    get() = true

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    if(this.jobId != "") {
        stream.writeString(1, this.jobId)
    } 

    if(this.reason != "") {
        stream.writeString(2, this.reason)
    } 

    if(this.reasonCode != CancelReasonCode.CancelReasonUnspecified) {
        stream.writeEnum(3, this.reasonCode.number)
    } 


    // Unknown fields are written after the known ones, in the order they are held in the list.
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CancelJobRequest) return false

    if (jobId != other.jobId) return false
    if (reason != other.reason) return false
    if (reasonCode != other.reasonCode) return false
    if (unknownFields != other.unknownFields) return false

    return true
  }

  /**
   * Mixes the fields with the usual 31 multiplier in the same order equals compares them, so equal
   * messages hash alike.
   */
  override fun hashCode(): Int {
    var result = jobId.hashCode()
    result = 31 * result + reason.hashCode()
    result = 31 * result + reasonCode.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    val result = StringBuilder()
    result.append("CancelJobRequest")
    result.append("{")
    result.append("jobId"); result.append("="); result.append(jobId.toString())
    result.append(", ")
    result.append("reason"); result.append("="); result.append(reason.toString())
    result.append(", ")
    result.append("reasonCode"); result.append("="); result.append(reasonCode.toString())
    result.append(", ")
    result.append("unknownFields"); result.append("="); result.append(unknownFields.toString())
    result.append("}")
    return result.toString()
  }

  companion object : DefaultMessageCompanion<CancelJobRequest> {
    /**
     * Lets callers write CancelJobRequest(jobId = ...) despite the private constructor; it simply
     * delegates to createPartial.
     */
    operator fun invoke(
        jobId: String = "",
        reason: String = "",
        reasonCode: CancelReasonCode = CancelReasonCode.CancelReasonUnspecified,
        unknownFields: List<UnknownField> = emptyList(),
    ): CancelJobRequest = CancelJobRequest.createPartial(
      jobId=jobId,
      reason=reason,
      reasonCode=reasonCode,
      unknownFields=unknownFields
    )

    fun createPartial(
        jobId: String = "",
        reason: String = "",
        reasonCode: CancelReasonCode = CancelReasonCode.CancelReasonUnspecified,
        unknownFields: List<UnknownField> = emptyList(),
    ): CancelJobRequest = CancelJobRequest(
      jobId=jobId,
      reason=reason,
      reasonCode=reasonCode,
      unknownFields=unknownFields
    )

    override val fullName: String = "aspan.job.v1.CancelJobRequest"

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<CancelJobRequest>): CancelJobRequest {
      var `__jobId` = ""
      var `__reason` = ""
      var `__reasonCode`: CancelReasonCode = CancelReasonCode.CancelReasonUnspecified

      val __unknownFields = mutableListOf<UnknownField>()
      val __extensionBuilder = MessageExtensionsBuilder<CancelJobRequest>()

      while (true) {
        val __tag = stream.readTag()

        // A tag of 0 means the input is exhausted, ending the loop.
        if (__tag == 0) break

        // tag = (field number << 3) | wire type
        when (__tag) {
          // 10 is field 1 length-delimited, 18 is field 2 length-delimited, 24 is field 3 as a
          // varint; a field seen twice simply overwrites the earlier value.
          10 -> {
              __jobId = stream.readString()

          }
          18 -> {
              __reason = stream.readString()

          }
          24 -> {
              __reasonCode = CancelReasonCode.getEnumForNumber(stream.readEnum())

          }
          else -> {
            val field = stream.readUnknownFieldOrExtension(__tag, extensionRegistry)
            // When the merge reports false, reading stops early and the fields gathered so far are
            // still used to build the result.
            if (!mergeUnknownFieldOrExtension(field, __unknownFields, __extensionBuilder)) {
              break
            }
          }
        }
      }

      return CancelJobRequest.createPartial(
        jobId = `__jobId`,
        reason = `__reason`,
        reasonCode = `__reasonCode`,
        unknownFields = __unknownFields
      )
    }
  }
}
