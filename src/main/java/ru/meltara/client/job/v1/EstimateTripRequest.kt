/*
 * An immutable protobuf message for a trip estimate: an enum job type in field 1, optional pickup
 * and dropoff GeoPoint messages in fields 2 and 3, and any unrecognised fields, which are kept for
 * re-encoding. The companion's deserialize loop collects values by tag and hands them to
 * createPartial, and serialize writes them back in field order. The type follows the proto3
 * default rule: JobTypeUnspecified is the starting value and is never written. Pickup and dropoff
 * are written only when supplied. Both getters return a default GeoPoint when the point is absent,
 * and isPickupSet and isDropoffSet record whether each was given.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import java.io.InputStream

public class EstimateTripRequest private constructor(
    type: ru.meltara.client.job.v1.JobType,
    pickup: ru.meltara.client.type.v1.GeoPoint?,
    dropoff: ru.meltara.client.type.v1.GeoPoint?,
    unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> =
        emptyList(),
) : Message {
    public val unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> =
        unknownFields

    public val type: ru.meltara.client.job.v1.JobType = type

    /**
     * A missing pickup becomes GeoPoint(), so the getter is never null; isPickupSet keeps the real
     * presence.
     */
    public val pickup: ru.meltara.client.type.v1.GeoPoint = pickup ?: ru.meltara.client.type.v1.GeoPoint.invoke()

    public val isPickupSet: Boolean = pickup != null

    /**
     * Dropoff has the same fallback; isDropoffSet keeps the real presence.
     */
    public val dropoff: ru.meltara.client.type.v1.GeoPoint = dropoff ?: ru.meltara.client.type.v1.GeoPoint.invoke()

    public val isDropoffSet: Boolean = dropoff != null

    override val fullName: String = EstimateTripRequest.fullName

    override
    /**
     * Each part mirrors a branch of serialize. For example, a non-default type whose number fits
     * in one varint byte adds 2 bytes (tag 8 plus the value), and an absent pickup or dropoff adds
     * 0.
     */
    val requiredSize: Int = (if (type == ru.meltara.client.job.v1.JobType.JobTypeUnspecified) 0 else
            io.github.obleria.kmpgrpc.core.io.DataSize.computeEnumSize(1, type.number)) +
            (if (pickup != null) io.github.obleria.kmpgrpc.core.io.DataSize.computeMessageSize(2, pickup) else
            0) +
            (if (dropoff != null) io.github.obleria.kmpgrpc.core.io.DataSize.computeMessageSize(3, dropoff) else
            0) +
            io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * Absent points count as initialized; a present point must pass its own check.
     */
    override val isInitialized: Boolean = (pickup == null || pickup.isInitialized) && (dropoff == null ||
            dropoff.isInitialized)

    public override fun serialize(): ByteArray = super.serialize()

    override fun serialize(stream: io.github.obleria.kmpgrpc.core.io.CodedOutputStream) {
        // JobTypeUnspecified is the proto3 default, so it is omitted. Decoding still yields it
        // back because deserialize starts from that value.
        if (type != ru.meltara.client.job.v1.JobType.JobTypeUnspecified) {
            stream.writeEnum(1, type.number)
        }
        if (isPickupSet) {
            stream.writeMessage(2, pickup)
        }
        if (isDropoffSet) {
            stream.writeMessage(3, dropoff)
        }
        stream.writeUnknownFields(unknownFields)
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ru.meltara.client.job.v1.EstimateTripRequest) return false

        if (type != other.type) return false
        // This compares the getters, so an absent point is compared as the default GeoPoint, and
        // presence flags are not compared.
        if (pickup != other.pickup) return false
        if (dropoff != other.dropoff) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + pickup.hashCode()
        result = 31 * result + dropoff.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("EstimateTripRequest")
        append("{")
        append("type")
        append("=")
        append(type.toString())
        append(", ")
        append("pickup")
        append("=")
        append(pickup.toString())
        append(", ")
        append("dropoff")
        append("=")
        append(dropoff.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * The parameters default to the non-null getters. The identity check keeps an unset point
     * unset when the caller leaves it at its default, because that default is the same object as
     * this.pickup. Passing any other instance, even an equal one, makes the point set in the copy.
     */
    public fun copy(
        type: ru.meltara.client.job.v1.JobType = this.type,
        pickup: ru.meltara.client.type.v1.GeoPoint = this.pickup,
        dropoff: ru.meltara.client.type.v1.GeoPoint = this.dropoff,
        unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = this.unknownFields,
    ): ru.meltara.client.job.v1.EstimateTripRequest = EstimateTripRequest(type,
            if (isPickupSet || pickup !== this.pickup) pickup else null,
            if (isDropoffSet || dropoff !== this.dropoff) dropoff else null, unknownFields)

    public companion object : DefaultMessageCompanion<ru.meltara.client.job.v1.EstimateTripRequest> {
        public override val fullName: String = "aspan.job.v1.EstimateTripRequest"

        public override fun deserialize(stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream):
                ru.meltara.client.job.v1.EstimateTripRequest = super.deserialize(stream)

        public override fun deserialize(`data`: ByteArray): ru.meltara.client.job.v1.EstimateTripRequest =
                super.deserialize(data)

        public override fun deserialize(
            `data`: ByteArray,
            extensionRegistry: io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry<ru.meltara.client.job.v1.EstimateTripRequest>,
        ): ru.meltara.client.job.v1.EstimateTripRequest = super.deserialize(data, extensionRegistry)

        public override fun parse(stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream):
                ru.meltara.client.job.v1.EstimateTripRequest = super.parse(stream)

        public override fun parse(stream: InputStream): ru.meltara.client.job.v1.EstimateTripRequest = super.parse(stream)

        public override fun stream(`value`: ru.meltara.client.job.v1.EstimateTripRequest): InputStream = super.stream(value)

        public override fun deserialize(
            stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream,
            extensionRegistry: io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry<ru.meltara.client.job.v1.EstimateTripRequest>,
        ): ru.meltara.client.job.v1.EstimateTripRequest {
            val unknownFields: MutableList<io.github.obleria.kmpgrpc.core.message.UnknownField> =
                    mutableListOf()
            val extensionBuilder =
                    io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder<ru.meltara.client.job.v1.EstimateTripRequest>()
            // These start values match the message's defaults, so fields missing from the input
            // end up unspecified or unset.
            var type: ru.meltara.client.job.v1.JobType = ru.meltara.client.job.v1.JobType.JobTypeUnspecified
            var pickup: ru.meltara.client.type.v1.GeoPoint? = null
            var dropoff: ru.meltara.client.type.v1.GeoPoint? = null

            while (true) {
                val tag_ = stream.readTag()

                if (tag_ == 0) break

                when (tag_) {
                    // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8. The raw number
                    // is mapped to a JobType through getEnumForNumber.
                    8 -> {
                        type =
                                ru.meltara.client.job.v1.JobType.Companion.getEnumForNumber(stream.readEnum())
                    }
                    // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. A repeated field 2
                    // replaces the earlier pickup.
                    18 -> {
                        pickup = stream.readMessage(ru.meltara.client.type.v1.GeoPoint, ExtensionRegistry.empty())
                    }
                    // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26.
                    26 -> {
                        dropoff = stream.readMessage(ru.meltara.client.type.v1.GeoPoint, ExtensionRegistry.empty())
                    }
                    else -> {
                        // Unrecognised tags are merged into unknownFields when possible; if
                        // merging fails, decoding stops and builds from the values read so far.
                        if (stream.readUnknownFieldOrExtension(tag_, extensionRegistry).mergeUnknownFieldOrExtension(unknownFields, extensionBuilder))
                            continue
                        break
                    }
                }
            }

            return createPartial(type, pickup, dropoff, unknownFields)
        }

        // This public factory performs no isInitialized check, unlike the DSL's build.
        public operator fun invoke(
            type: ru.meltara.client.job.v1.JobType = ru.meltara.client.job.v1.JobType.JobTypeUnspecified,
            pickup: ru.meltara.client.type.v1.GeoPoint? = null,
            dropoff: ru.meltara.client.type.v1.GeoPoint? = null,
            unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): ru.meltara.client.job.v1.EstimateTripRequest = createPartial(type, pickup, dropoff, unknownFields)

        // This is the shared constructor path for deserialize, invoke, copy-free construction and
        // the DSL. @PublishedApi exposes it to public inline callers.
        @PublishedApi
        internal fun createPartial(
            type: ru.meltara.client.job.v1.JobType = ru.meltara.client.job.v1.JobType.JobTypeUnspecified,
            pickup: ru.meltara.client.type.v1.GeoPoint? = null,
            dropoff: ru.meltara.client.type.v1.GeoPoint? = null,
            unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): ru.meltara.client.job.v1.EstimateTripRequest = EstimateTripRequest(type, pickup, dropoff, unknownFields)
    }
}
