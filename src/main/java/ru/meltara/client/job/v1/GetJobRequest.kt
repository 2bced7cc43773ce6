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
 * Immutable message aspan.job.v1.GetJobRequest with one string field, jobId (field 1). An empty
 * jobId is the field default and cannot be told apart from an absent one.
 */
public class GetJobRequest private constructor(
  jobId: String,
  unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * Get the unknown fields of this message
   *
   */
  public val unknownFields: List<UnknownField> = unknownFields

    /**
     * Never null. Missing input and the factories' defaults both give "".
     */
    public val jobId: String = jobId

  /**
   * Returns the full qualified name for this [Message]
   *
   */
  override public val fullName: String = Companion.fullName

  /**
   * The required size the serialized message will occupy
   *
   */
  override public val requiredSize: Int =
    (if (jobId == "") 0 else DataSize.computeStringSize(1, jobId)) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * True iff all the required fields of this message are set.
   *
   */
  override public val isInitialized: Boolean =
    true

  /**
   * Serialize this object into a byte array.
   *
   */
  override public fun serialize(): ByteArray = super.serialize()

  /**
   * Serialize this object into a [CodedOutputStream]
   *
   * @param stream The output stream to write this object into.
   */
  override public fun serialize(stream: CodedOutputStream) {
    // The empty string is the default and is not written, mirroring requiredSize's zero for "".
    // Keep both conditions identical, or the computed size stops matching the bytes.
    if (jobId != "") stream.writeString(1, jobId)

    // Unknown fields go last, so fields this class cannot read are kept on re-serialization.
    stream.writeUnknownFields(unknownFields)
  }

  override public fun equals(other: Any?): Boolean {
    if (other === this) return true

    if (other !is GetJobRequest) return false

    if (jobId != other.jobId) return false

    if (unknownFields != other.unknownFields) return false

    return true
  }

  /**
   * Mixes the same two values that equals compares, so equal messages always get equal hash codes.
   */
  override public fun hashCode(): Int {
    var result : Int = jobId.hashCode()
    result = result * 31 + unknownFields.hashCode()
    return result
  }

  override public fun toString(): String = buildString {
    append("GetJobRequest")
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

  /**
   * Create an altered clone of this [GetJobRequest].
   *
   * @param jobId See [GetJobRequest.jobId].
   * @param unknownFields See [GetJobRequest.unknownFields].
   */
  public fun copy(jobId: String = this.jobId, unknownFields: List<UnknownField> = this.unknownFields):
      GetJobRequest = GetJobRequest(jobId, unknownFields)

  public companion object : DefaultMessageCompanion<GetJobRequest> {
    public operator fun invoke(jobId: String = "", unknownFields: List<UnknownField> = emptyList()):
        GetJobRequest = GetJobRequest(jobId, unknownFields)

    // Same construction as invoke. No isInitialized check is made here, and for this message that
    // check always passes anyway.
    public fun createPartial(jobId: String = "", unknownFields: List<UnknownField> = emptyList()):
        GetJobRequest = GetJobRequest(jobId, unknownFields)

    /**
     * Deserialize the given [stream] as a [GetJobRequest].
     *
     * @param stream The stream from which the data will be read.
     */
    override public fun deserialize(stream: CodedInputStream): GetJobRequest = super.deserialize(stream)

    /**
     * Deserialize the given [data] as a [GetJobRequest].
     *
     * @param data The byte array from which the data will be read.
     */
    override public fun deserialize(data: ByteArray): GetJobRequest = super.deserialize(data)

    /**
     * Deserialize the given [data] as a [GetJobRequest].
     *
     * @param data The byte array from which the data will be read.
     * @param extensionRegistry the registry to read extensions from
     */
    override public fun deserialize(`data`: ByteArray,
        extensionRegistry: ExtensionRegistry<GetJobRequest>): GetJobRequest = super.deserialize(data,
        extensionRegistry)

    /**
     * Parses a [GetJobRequest] from the given stream.
     *
     * @param stream The stream from which the data will be read.
     */
    override public fun parse(stream: CodedInputStream): GetJobRequest = super.parse(stream)

    /**
     * Parses a [GetJobRequest] from the given stream.
     *
     * @param stream The stream from which the data will be read.
     */
    override public fun parse(stream: InputStream): GetJobRequest = super.parse(stream)

    /**
     * Creates a byte stream of the given [GetJobRequest].
     *
     * @param value The message to serialize.
     */
    override public fun stream(value: GetJobRequest): InputStream = super.stream(value)

    /**
     * Returns the full qualified name for [GetJobRequest]
     *
     */
    override public val fullName: String = "aspan.job.v1.GetJobRequest"

    /**
     * Deserialize the given [CodedInputStream] as a [GetJobRequest].
     *
     * @param stream The stream from which the data will be read.
     * @param extensionRegistry an optional extension registry for extensions
     */
    override public fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<GetJobRequest>): GetJobRequest {
      // Starts at the default "", so input without field 1 yields an empty jobId.
      var jobId_ = ""

      val unknownFields_ = mutableListOf<UnknownField>()

      val extensionsBuilder = MessageExtensionsBuilder<GetJobRequest>()

      // Stops at tag 0 (end of input) or when the unknown-field merge rejects a tag, returning
      // what was read so far.
      while (true) {
        val tag_ = stream.readTag()
        when (tag_) {
        // Tag 10 is field 1 with wire type 2, a length-delimited string. A repeated field 1
        // overwrites the earlier value.
        10 -> jobId_ = stream.readString()
        0 -> return createPartial(jobId_, unknownFields_)
        else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_,
            extensionRegistry), unknownFields_, extensionsBuilder)) return createPartial(jobId_,
            unknownFields_)
        }
      }
    }
  }
}
