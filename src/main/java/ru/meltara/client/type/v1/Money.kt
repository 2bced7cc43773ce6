/*
 * Holds a monetary amount as a protobuf message: a signed 64-bit amount in field 1, a currency
 * string in field 2, and any unrecognized fields from the wire. The size is precomputed at
 * construction, and serialize skips zero and empty values. The companion's deserialize walks the
 * tags and keeps the last value of each field. The private constructor leaves invoke and
 * createPartial as the only ways to build one.
 */
package ru.meltara.client.type.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

/**
 * Monetary amount with a currency code.
 */
public data class Money private constructor(
    public val amountMinor: Long,
    public val currency: String,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    @Suppress("RedundantVisibilityModifier") public override val fullName: String
            get() = Money.fullName

    @Suppress("RedundantVisibilityModifier")
    public override val requiredSize: Int = run {
        // For amount 100 and currency "USD", a tag byte plus one varint byte gives 2, and a tag
        // byte plus a length byte plus three characters gives 5, for 7 before unknown fields. A
        // negative amount encoded as int64 takes ten varint bytes.
        val fields = 0 + (if(amountMinor == 0L) 0 else DataSize.computeInt64Size(1,
            amountMinor)) + (if(currency == "") 0 else DataSize.computeStringSize(2, currency))
        val unknownFieldsSize = fields + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
        unknownFieldsSize
    }

    /**
     * This is constant because neither field is required.
     */
    @Suppress("RedundantVisibilityModifier")
    public override val isInitialized: Boolean = true

    @Suppress("RedundantVisibilityModifier")
    public override fun serialize(): ByteArray = super.serialize()

    @Suppress("RedundantVisibilityModifier") public override
            fun serialize(stream: CodedOutputStream): Unit {
        // These must test the same conditions as requiredSize, otherwise the written bytes and the
        // precomputed size would differ.
        if(amountMinor != 0L) { stream.writeInt64(1, amountMinor) }
        if(currency != ""){ stream.writeString(2, currency) }
        stream.writeUnknownFields(unknownFields)
    }

    @Suppress("RedundantVisibilityModifier")
    public override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is Money) return false
        if(amountMinor != other.amountMinor) return false
        if(currency != other.currency) return false
        if(unknownFields != other.unknownFields) return false
        return true
    }

    @Suppress("RedundantVisibilityModifier")
    public override fun hashCode(): Int {
        // For 0L, "" and no unknown fields, the steps give 0, then 0, then 1, because an empty
        // list hashes to 1.
        var result = amountMinor.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    /**
     * @return A human readable representation of the message.
     */
    @Suppress("RedundantVisibilityModifier")
    public override fun toString(): String {
        val output = StringBuilder()
        output.append("Money")
        output.append("{")
        output.append("amountMinor")
        output.append("=")
        output.append(amountMinor.toString())
        output.append(", ")
        output.append("currency")
        output.append("=")
        output.append(currency.toString())
        output.append(", ")
        output.append("unknownFields")
        output.append("=")
        output.append(unknownFields.toString())
        output.append("}")
        return output.toString()
    }

    public companion object : DefaultMessageCompanion<Money> {
        @Suppress("RedundantVisibilityModifier") public override val fullName: String
                get() = "aspan.type.v1.Money"

        @Suppress("RedundantVisibilityModifier")
        public override fun deserialize(stream: CodedInputStream,
                extensionRegistry: ExtensionRegistry<Money>): Money {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<Money>()
            var amountMinor = 0L
            var currency = ""
            while (true) {
                val tag_ = stream.readTag()
                // A zero tag is not a valid field key, so it ends the loop.
                if(tag_ == 0) break
                when(tag_) {
                    // Tag 8 is field 1 with the varint wire type. Tag 18 is field 2,
                    // length-delimited, computed as (2 shl 3) or 2.
                    8 -> {
                        amountMinor = stream.readInt64()
                        continue
                    }
                    18 -> {
                        currency = stream.readString()
                        continue
                    }
                    else -> {
                        // Other tags go to the unknown list or the extension builder. A false
                        // result from the merge stops reading and returns what was parsed.
                        if(mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_,
                                extensionRegistry),unknownFields, extensionBuilder)) continue
                        break
                    }
                }
            }
            // No validation is done here because every field has a usable default.
            return createPartial(amountMinor,currency, unknownFields)
        }

        /**
         * This stands in for the private constructor so callers can write Money(...), with
         * defaults of 0 and an empty string.
         */
        public operator fun invoke(
            amountMinor: Long = 0L,
            currency: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): Money = Money(amountMinor,currency,unknownFields)

        /**
         * Create the message with default values if parameters were omitted.
         */
        public fun createPartial(
            amountMinor: Long = 0L,
            currency: String = "",
            unknownFields: List<UnknownField> = emptyList(),
        ): Money = Money(amountMinor,currency,unknownFields)
    }
}
