/*
 * Represents a request for a list of jobs as an immutable protobuf message. It carries a filter
 * enum in field 1, an int32 limit in field 2, and any unrecognized fields kept from parsing.
 * Objects are made through the companion's invoke or createPartial, which both just call the
 * private constructor. deserialize reads tags from a stream into local variables, then calls
 * createPartial. The encoded size is worked out once at construction, and serialize writes exactly
 * the fields it counted, skipping any field equal to its default, so the two must change together.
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

public class ListJobsRequest private constructor(
    /**
     * Фильтр списка
     */
    public val filter: JobListFilter,
    /**
     * Максимум записей
     */
    public val limit: Int,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    public override val fullName: String = Companion.fullName

    /**
     * Computed once when the object is built; a field holding its default adds nothing. Example:
     * filter unspecified and limit 10 gives 0 + 2 (one tag byte for field 2, one varint byte for
     * 10), plus the size of the unknown fields.
     */
    public override val requiredSize: Int = run {
        var requiredSizeTmp = 0
        requiredSizeTmp += if (this.filter != JobListFilter.JobListFilterUnspecified)
                DataSize.computeEnumSize(1,
                    this.filter.number) else 0
        // A negative limit is sign-extended to a 10-byte varint, so with its tag it costs 11
        // bytes.
        requiredSizeTmp += if (this.limit != 0) DataSize.computeInt32Size(2,
                this.limit) else 0
        run {
            requiredSizeTmp += DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)
        }

        requiredSizeTmp
    }

    /**
     * No field here is a message, so nothing nested can be uninitialized.
     */
    public override val isInitialized: Boolean = true

    public override fun serialize(): ByteArray {
        return super.serialize()
    }

    public override fun serialize(stream: CodedOutputStream) {
        // Defaults are left out so that a reader's own defaults restore them; this must mirror
        // requiredSize, or the written bytes and the counted size would differ.
        if (this.filter != JobListFilter.JobListFilterUnspecified)
                stream.writeEnum(1, this.filter.number)
        if (this.limit != 0) stream.writeInt32(2, this.limit)
        stream.writeUnknownFields(this.unknownFields)
    }

    /**
     * Two requests are equal only when filter, limit and the raw unknown fields all match, so the
     * same values parsed from inputs with different unknown fields compare unequal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is ListJobsRequest) return false
        if (this.filter != other.filter) return false
        if (this.limit != other.limit) return false
        run {
            if (this.unknownFields != other.unknownFields) return false
        }

        return true
    }

    public override fun hashCode(): Int {
        // Combines the same three values as equals, in the same order, with the multiply-by-31
        // step, so equal requests hash alike.
        var result = this.filter.hashCode()
        result = 31 * result + this.limit.hashCode()
        run {
            result = 31 * result + this.unknownFields.hashCode()
        }

        return result
    }

    public override fun toString(): String = buildString {
        append("ListJobsRequest")
        append("{")
        append("filter")
        append("=")
        append(this@ListJobsRequest.filter.toString())
        append(", ")
        append("limit")
        append("=")
        append(this@ListJobsRequest.limit.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(this@ListJobsRequest.unknownFields.toString())
        append("}")
    }

    /**
     * Unknown fields carry over unless replaced, so a copied request writes them out again when
     * serialized.
     */
    public fun copy(
        filter: JobListFilter = this.filter,
        limit: Int = this.limit,
        unknownFields: List<UnknownField> = this.unknownFields,
    ): ListJobsRequest = ListJobsRequest(filter = filter, limit = limit, unknownFields =
            unknownFields)

    public companion object : DefaultMessageCompanion<ListJobsRequest> {
        public override val fullName: String = "aspan.job.v1.ListJobsRequest"

        public override fun deserialize(stream: CodedInputStream, extensionRegistry:
                ExtensionRegistry<ListJobsRequest>): ListJobsRequest {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<ListJobsRequest>()
            var filterField: JobListFilter = JobListFilter.JobListFilterUnspecified
            var limitField: Int = 0
            while (true) {
                // A tag is the field number shifted left by three plus the wire type: 8 is field 1
                // as a varint, 16 is field 2 as a varint, and 0 marks the end of input.
                val tag = stream.readTag()
                when (tag) {
                    0 -> break
                    8 -> {
                        // If the field appears more than once, each read overwrites the last, so
                        // the final value wins.
                        filterField = JobListFilter.getEnumForNumber(stream.readEnum())
                    }
                    16 -> {
                        limitField = stream.readInt32()
                    }
                    else -> {
                        // Any other tag, including field 1 or 2 sent with an unexpected wire type,
                        // is kept as an unknown field; when merging returns false, the loop stops
                        // and returns what was read so far.
                        val field = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        if (!field.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder))
                                break
                    }
                }
            }
            return createPartial(
                filter = filterField,
                limit = limitField,
                unknownFields = unknownFields
            )
        }

        // invoke and createPartial build the same object; deserialize and the DSL go through
        // createPartial.
        public operator fun invoke(
            filter: JobListFilter = JobListFilter.JobListFilterUnspecified,
            limit: Int = 0,
            unknownFields: List<UnknownField> = listOf(),
        ): ListJobsRequest = ListJobsRequest(
            filter = filter,
            limit = limit,
            unknownFields = unknownFields
        )

        public fun createPartial(
            filter: JobListFilter = JobListFilter.JobListFilterUnspecified,
            limit: Int = 0,
            unknownFields: List<UnknownField> = listOf(),
        ): ListJobsRequest = ListJobsRequest(
            filter = filter,
            limit = limit,
            unknownFields = unknownFields
        )
    }
}
