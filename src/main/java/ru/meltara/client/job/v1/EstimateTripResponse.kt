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
 * Immutable message aspan.job.v1.EstimateTripResponse with one optional nested message field,
 * estimate (field 1). Instances are built through the companion's invoke or createPartial.
 */
public class EstimateTripResponse private constructor(
  estimate: ru.meltara.client.job.v1.TripEstimate?,
  unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * Get the unknown fields of this message
   *
   */
  public val unknownFields: List<UnknownField> = unknownFields

    /**
     * Never null. When no estimate was given, this reads as a fresh default TripEstimate, so use
     * isEstimateSet to tell an absent estimate from a present but empty one.
     */
    public val estimate: ru.meltara.client.job.v1.TripEstimate = estimate ?: ru.meltara.client.job.v1.TripEstimate()

    /**
     * Taken from the constructor argument rather than the defaulted property, so it is false only
     * when null was passed.
     */
    public val isEstimateSet: Boolean = estimate != null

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
    (if (estimate != null) DataSize.computeMessageSize(1, estimate) else 0) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * True iff all the required fields of this message are set, including those of the
   * nested message.
   *
   */
  override public val isInitialized: Boolean =
    estimate?.isInitialized ?: true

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
    // Field 1 is written only when set, which matches requiredSize counting it only for a non-null
    // estimate. If the two conditions diverge, the declared size and the written bytes disagree.
    if (isEstimateSet) stream.writeMessage(1, estimate)

    // Unknown fields are written after the known ones, so fields this class cannot read still
    // survive a read-then-write round trip.
    stream.writeUnknownFields(unknownFields)
  }

  override public fun equals(other: Any?): Boolean {
    if (other === this) return true

    if (other !is EstimateTripResponse) return false

    // Compares the defaulted property, so a message without an estimate equals one holding a
    // default TripEstimate.
    if (estimate != other.estimate) return false

    if (unknownFields != other.unknownFields) return false

    return true
  }

  /**
   * Mixes the same two values that equals compares, so equal messages always get equal hash codes.
   */
  override public fun hashCode(): Int {
    var result : Int = estimate.hashCode()
    result = result * 31 + unknownFields.hashCode()
    return result
  }

  override public fun toString(): String = buildString {
    append("EstimateTripResponse")
    append("{")
    append("estimate")
    append("=")
    append(estimate.toString())
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  /**
   * Create an altered clone of this [EstimateTripResponse].
   *
   * @param estimate See [EstimateTripResponse.estimate].
   * @param unknownFields See [EstimateTripResponse.unknownFields].
   */
  public fun copy(estimate: ru.meltara.client.job.v1.TripEstimate = this.estimate,
      unknownFields: List<UnknownField> = this.unknownFields,
  ): EstimateTripResponse = EstimateTripResponse(if (!isEstimateSet && estimate === this.estimate)
      null else estimate, unknownFields)

  public companion object : DefaultMessageCompanion<EstimateTripResponse> {
    public operator fun invoke(estimate: ru.meltara.client.job.v1.TripEstimate? = null,
        unknownFields: List<UnknownField> = emptyList()): EstimateTripResponse =
        EstimateTripResponse(estimate, unknownFields)

    // Builds exactly as invoke does and makes no isInitialized check. Callers such as the DSL's
    // build do that check.
    public fun createPartial(estimate: ru.meltara.client.job.v1.TripEstimate? = null,
        unknownFields: List<UnknownField> = emptyList()): EstimateTripResponse =
        EstimateTripResponse(estimate, unknownFields)

    /**
     * Deserialize the given [stream] as a [EstimateTripResponse].
     *
     * @param stream The stream from which the data will be read.
     */
    override public fun deserialize(stream: CodedInputStream): EstimateTripResponse =
        super.deserialize(stream)

    /**
     * Deserialize the given [data] as a [EstimateTripResponse].
     *
     * @param data The byte array from which the data will be read.
     */
    override public fun deserialize(data: ByteArray): EstimateTripResponse = super.deserialize(data)

    /**
     * Deserialize the given [data] as a [EstimateTripResponse].
     *
     * @param data The byte array from which the data will be read.
     * @param extensionRegistry the registry to read extensions from
     */
    override public fun deserialize(`data`: ByteArray,
        extensionRegistry: ExtensionRegistry<EstimateTripResponse>): EstimateTripResponse =
        super.deserialize(data, extensionRegistry)

    /**
     * Parses a [EstimateTripResponse] from the given stream.
     *
     * @param stream The stream from which the data will be read.
     */
    override public fun parse(stream: CodedInputStream): EstimateTripResponse =
        super.parse(stream)

    /**
     * Parses a [EstimateTripResponse] from the given stream.
     *
     * @param stream The stream from which the data will be read.
     */
    override public fun parse(stream: InputStream): EstimateTripResponse = super.parse(stream)

    /**
     * Creates a byte stream of the given [EstimateTripResponse].
     *
     * @param value The message to serialize.
     */
    override public fun stream(value: EstimateTripResponse): InputStream = super.stream(value)

    /**
     * Returns the full qualified name for [EstimateTripResponse]
     *
     */
    override public val fullName: String = "aspan.job.v1.EstimateTripResponse"

    /**
     * Deserialize the given [CodedInputStream] as a [EstimateTripResponse].
     *
     * @param stream The stream from which the data will be read.
     * @param extensionRegistry an optional extension registry for extensions
     */
    override public fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<EstimateTripResponse>): EstimateTripResponse {
      var estimate_ : ru.meltara.client.job.v1.TripEstimate? = null

      // Collects fields with tags other than 10 so serialize can write them back unchanged.
      val unknownFields_ = mutableListOf<UnknownField>()

      val extensionsBuilder = MessageExtensionsBuilder<EstimateTripResponse>()

      // Reads tags until end of input (tag 0) or until the unknown-field merge rejects a tag.
      // Either way, the fields collected so far are returned.
      while (true) {
        val tag_ = stream.readTag()
        when (tag_) {
        // Tag 10 is field 1 with wire type 2 (1 shl 3 or 2), a length-delimited nested message. A
        // later occurrence replaces an earlier one, and the caller's extensionRegistry is not
        // passed down to it.
        10 -> estimate_ = stream.readMessage(TripEstimate,     ExtensionRegistry.empty())
        0 -> return createPartial(estimate_, unknownFields_)
        else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_,
            extensionRegistry), unknownFields_, extensionsBuilder)) return createPartial(estimate_,
            unknownFields_)
        }
      }
    }
  }
}
