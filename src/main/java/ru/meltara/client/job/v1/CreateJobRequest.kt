/*
 * Holds a request to create a job as a protocol-buffer style message, computes its encoded size,
 * writes it to a CodedOutputStream and parses it back from a CodedInputStream. The nested messages
 * pickup, dropoff and package may be absent. Each is exposed as a non-null value that falls back
 * to a fresh default instance, and a matching isSet flag records whether it was supplied.
 * requiredSize, isInitialized, serialize and copy go by presence. equals, hashCode and toString
 * use the default-filled values. Unrecognised tags read during parsing are kept in unknownFields
 * and written back after the known fields.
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

import ru.meltara.client.type.v1.Stop

/**
 * The constructor is private, so instances come only from the companion's invoke or createPartial,
 * or from copy. For pickup, dropoff and details, null means the field is absent.
 */
class CreateJobRequest private constructor(
    public val type: JobType,
    pickup: Stop?,
    dropoff: Stop?,
    public val idempotencyKey: String,
    public val scheduledAtEpochMs: Long,
    details: PackageDetails?,
    public val partnerId: String,
    val unknownFields: List<UnknownField> = emptyList()
) : Message {
    /**
     * When pickup is unset, this property still returns a default Stop, so only isPickupSet tells
     * an absent pickup from one that was supplied.
     */
    public val pickup: Stop = pickup ?: Stop()

    public val isPickupSet: Boolean = pickup != null

    public val dropoff: Stop = dropoff ?: Stop()

    public val isDropoffSet: Boolean = dropoff != null

    /**
     * The backticks are needed because package is a Kotlin keyword. The value comes from the
     * constructor parameter details.
     */
    public val `package`: PackageDetails = details ?: PackageDetails()

    public val isPackageSet: Boolean = details != null

    override val fullName: String = Companion.fullName

    // Computed once from the constructor arguments; default-valued fields are not counted.
    override val requiredSize: Int = run {
        var result = 0
        if (type != JobType.JobTypeUnspecified) {
            result += DataSize.computeEnumSize(1, type.number)
        }
        // Inside this initializer, pickup is the nullable constructor parameter, which shadows the
        // property. An unset pickup therefore adds nothing, just as serialize skips it when
        // isPickupSet is false.
        if (pickup != null) {
            result += DataSize.computeMessageSize(2, pickup)
        }
        if (dropoff != null) {
            result += DataSize.computeMessageSize(3, dropoff)
        }
        if (idempotencyKey.isNotEmpty()) {
            result += DataSize.computeStringSize(4, idempotencyKey)
        }
        // A zero timestamp is neither counted nor written. The size must skip exactly the fields
        // that serialize skips, or the computed length will not match the bytes written.
        if (scheduledAtEpochMs != 0L) {
            result += DataSize.computeInt64Size(5, scheduledAtEpochMs)
        }
        if (details != null) {
            result += DataSize.computeMessageSize(6, details)
        }
        if (partnerId.isNotEmpty()) {
            result += DataSize.computeStringSize(7, partnerId)
        }
        result += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
        result
    }

    /**
     * Only nested messages that were supplied are checked, so an unset pickup, dropoff or package
     * never makes the request uninitialized.
     */
    override val isInitialized: Boolean = (pickup == null || pickup.isInitialized) &&
            (dropoff == null || dropoff.isInitialized) &&
            (details == null || details.isInitialized)

    override fun serialize(): ByteArray = super.serialize()

    /**
     * A field that was unset (pickup, dropoff, package) stays unset in the copy unless a value is
     * passed for it.
     */
    public fun copy(
        type: JobType = this.type,
        pickup: Stop = this.pickup,
        dropoff: Stop = this.dropoff,
        idempotencyKey: String = this.idempotencyKey,
        scheduledAtEpochMs: Long = this.scheduledAtEpochMs,
        `package`: PackageDetails = this.`package`,
        partnerId: String = this.partnerId,
        unknownFields: List<UnknownField> = this.unknownFields
    ): CreateJobRequest = CreateJobRequest(
        type = type,
        pickup = if (isPickupSet || pickup !== this.pickup) pickup else null,
        dropoff = if (isDropoffSet || dropoff !== this.dropoff) dropoff else null,
        idempotencyKey = idempotencyKey,
        scheduledAtEpochMs = scheduledAtEpochMs,
        details = if (isPackageSet || `package` !== this.`package`) `package` else null,
        partnerId = partnerId,
        unknownFields = unknownFields
    )

    /**
     * Fields are written in ascending field-number order. Enum and scalar fields at their default
     * value are omitted, absent nested messages are omitted, and unknown fields go last.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (type != JobType.JobTypeUnspecified) {
            stream.writeEnum(1, type.number)
        }
        if (isPickupSet) {
            stream.writeMessage(2, pickup)
        }
        if (isDropoffSet) {
            stream.writeMessage(3, dropoff)
        }
        if (idempotencyKey.isNotEmpty()) {
            stream.writeString(4, idempotencyKey)
        }
        if (scheduledAtEpochMs != 0L) {
            stream.writeInt64(5, scheduledAtEpochMs)
        }
        if (isPackageSet) {
            stream.writeMessage(6, `package`)
        }
        if (partnerId.isNotEmpty()) {
            stream.writeString(7, partnerId)
        }
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Comparison uses the default-filled properties, not the isSet flags. Whether a nested message
     * was supplied therefore plays no part in equality.
     */
    override operator fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateJobRequest) return false

        if (this.type != other.type) return false
        if (this.pickup != other.pickup) return false
        if (this.dropoff != other.dropoff) return false
        if (this.idempotencyKey != other.idempotencyKey) return false
        if (this.scheduledAtEpochMs != other.scheduledAtEpochMs) return false
        if (this.`package` != other.`package`) return false
        if (this.partnerId != other.partnerId) return false
        if (this.unknownFields != other.unknownFields) return false

        return true
    }

    /**
     * Hashes the same fields in the same order as equals, folding each one in with a factor of 31,
     * so requests that compare equal produce the same hash.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + pickup.hashCode()
        result = 31 * result + dropoff.hashCode()
        result = 31 * result + idempotencyKey.hashCode()
        result = 31 * result + scheduledAtEpochMs.hashCode()
        result = 31 * result + `package`.hashCode()
        result = 31 * result + partnerId.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    /**
     * Unset nested messages print as their default instances, so the output does not show whether
     * they were supplied.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("CreateJobRequest")
        builder.append("{")
        builder.append("type")
        builder.append("=")
        builder.append(type.toString())
        builder.append(", ")
        builder.append("pickup")
        builder.append("=")
        builder.append(pickup.toString())
        builder.append(", ")
        builder.append("dropoff")
        builder.append("=")
        builder.append(dropoff.toString())
        builder.append(", ")
        builder.append("idempotencyKey")
        builder.append("=")
        builder.append(idempotencyKey.toString())
        builder.append(", ")
        builder.append("scheduledAtEpochMs")
        builder.append("=")
        builder.append(scheduledAtEpochMs.toString())
        builder.append(", ")
        builder.append("package")
        builder.append("=")
        builder.append(`package`.toString())
        builder.append(", ")
        builder.append("partnerId")
        builder.append("=")
        builder.append(partnerId.toString())
        builder.append(", ")
        builder.append("unknownFields")
        builder.append("=")
        builder.append(unknownFields.toString())
        builder.append("}")
        return builder.toString()
    }

    /**
     * Serves as both the factory and the parser for the message. fullName is the qualified message
     * name that instances report.
     */
    public companion object : DefaultMessageCompanion<CreateJobRequest> {
        override val fullName: String = "aspan.job.v1.CreateJobRequest"

        /**
         * Forwards unchanged to createPartial. Neither method checks isInitialized, unlike
         * CreateJobRequestDSL.build.
         */
        public operator fun invoke(
            type: JobType = JobType.JobTypeUnspecified,
            pickup: Stop? = null,
            dropoff: Stop? = null,
            idempotencyKey: String = "",
            scheduledAtEpochMs: Long = 0L,
            details: PackageDetails? = null,
            partnerId: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): CreateJobRequest = createPartial(
            type = type,
            pickup = pickup,
            dropoff = dropoff,
            idempotencyKey = idempotencyKey,
            scheduledAtEpochMs = scheduledAtEpochMs,
            details = details,
            partnerId = partnerId,
            unknownFields = unknownFields
        )

        public fun createPartial(
            type: JobType = JobType.JobTypeUnspecified,
            pickup: Stop? = null,
            dropoff: Stop? = null,
            idempotencyKey: String = "",
            scheduledAtEpochMs: Long = 0L,
            details: PackageDetails? = null,
            partnerId: String = "",
            unknownFields: List<UnknownField> = emptyList()
        ): CreateJobRequest = CreateJobRequest(
            type = type,
            pickup = pickup,
            dropoff = dropoff,
            idempotencyKey = idempotencyKey,
            scheduledAtEpochMs = scheduledAtEpochMs,
            details = details,
            partnerId = partnerId,
            unknownFields = unknownFields
        )

        /**
         * Reads tags until the stream returns 0, storing each recognised field in a local variable
         * and then building the request with createPartial. A nested message left null here stays
         * absent in the result.
         */
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<CreateJobRequest>): CreateJobRequest {
            val unknownFields = ArrayList<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<CreateJobRequest>()
            var _type: JobType = JobType.JobTypeUnspecified
            var _pickup: Stop? = null
            var _dropoff: Stop? = null
            var _idempotencyKey: String = ""
            var _scheduledAtEpochMs: Long = 0L
            var _details: PackageDetails? = null
            var _partnerId: String = ""
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    0 -> break
                    // A tag is the field number shifted left three bits plus the wire type. For
                    // example, 8 is 1<<3 plus 0, the varint wire type for field 1.
                    8 -> {
                        _type = JobType.getEnumForNumber(stream.readEnum())
                    }
                    // Tag 18 is 2<<3 plus 2 (length-delimited). A second pickup in the stream
                    // replaces the first rather than merging with it.
                    18 -> {
                        _pickup = stream.readMessage(Stop.Companion, ExtensionRegistry.empty())
                    }
                    26 -> {
                        _dropoff = stream.readMessage(Stop.Companion, ExtensionRegistry.empty())
                    }
                    34 -> {
                        _idempotencyKey = stream.readString()
                    }
                    // Tag 40 is 5<<3 plus 0, a varint carrying the int64 timestamp.
                    40 -> {
                        _scheduledAtEpochMs = stream.readInt64()
                    }
                    50 -> {
                        _details = stream.readMessage(PackageDetails.Companion, ExtensionRegistry.empty())
                    }
                    58 -> {
                        _partnerId = stream.readString()
                    }
                    else -> {
                        // Any other tag goes to the unknown-field helper, including a known field
                        // number with an unexpected wire type, such as 10 for field 1. The loop
                        // stops when the helper returns false.
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensionBuilder)) break
                    }
                }
            }
            // The arguments are positional and follow createPartial's parameter order. Reordering
            // those parameters would silently swap values of the same type, such as idempotencyKey
            // and partnerId.
            return createPartial(_type, _pickup, _dropoff, _idempotencyKey, _scheduledAtEpochMs, _details, _partnerId, unknownFields)
        }
    }
}
