/*
 * Represents driver earnings as a protobuf message with three optional period sub-messages (fields
 * 1–3) and two repeated lists (fields 4 and 5), and converts it to and from the wire format. Each
 * period getter falls back to an empty EarningsPeriod, so a separate flag per period records
 * whether a value was really supplied. serialize, requiredSize and copy all use these flags, so
 * unset periods are left out of the output and stay unset in copies. The companion's deserialize
 * reads tags until end of input and builds the message through createPartial, which does not check
 * isInitialized.
 */
package ru.meltara.client.rider.v1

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
 * Earnings of the current driver: period summaries, breakdown by ride type,
 * and the latest individual entries.
 */
class DriverEarnings private constructor(
    today: EarningsPeriod?,
    week: EarningsPeriod?,
    month: EarningsPeriod?,

    /**
     * Aggregation by category of ride.
     */
    public val byTypeList: List<EarningsByType>,

    /**
     * Latest individual earning entries.
     */
    public val recentList: List<EarningsEntry>,
    public val unknownFields: List<UnknownField> = emptyList()
) : Message {
    /**
     * Earnings for today; an empty period when not set.
     */
    public val today: EarningsPeriod = today ?: EarningsPeriod()

    /**
     * The getter above never returns null, so this flag is the only record of whether a period was
     * supplied; serialize and copy both rely on it.
     */
    public val isTodaySet: Boolean = today != null

    /**
     * Earnings for this week; an empty period when not set.
     */
    public val week: EarningsPeriod = week ?: EarningsPeriod()

    public val isWeekSet: Boolean = week != null

    /**
     * Earnings for this month; an empty period when not set.
     */
    public val month: EarningsPeriod = month ?: EarningsPeriod()

    public val isMonthSet: Boolean = month != null

    override val fullName: String = DriverEarnings.fullName

    /**
     * Computed once at construction. A set period costs its tag plus its length-prefixed body, and
     * an unset one costs nothing. Each list element carries its own tag, so three byType entries
     * add three copies of field 4's tag size to their summed body sizes.
     */
    override val requiredSize: Int = (today?.let { DataSize.computeMessageSize(1,
        it) } ?: 0) + (week?.let { DataSize.computeMessageSize(2, it) } ?: 0) +
        (month?.let { DataSize.computeMessageSize(3, it) } ?: 0) + (if (byTypeList.isNotEmpty())
        byTypeList.sumOf { DataSize.computeMessageSizeNoTag(it) } + (byTypeList.size *
        DataSize.computeTagSize(4)) else 0) + (if (recentList.isNotEmpty()) recentList.sumOf {
        DataSize.computeMessageSizeNoTag(it) } + (recentList.size * DataSize.computeTagSize(5)) else 0) +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    /**
     * Elvis binds tighter than &&, so an unset period counts as initialized and only supplied
     * periods and every list element are checked.
     */
    override val isInitialized: Boolean = today?.isInitialized ?: true && week?.isInitialized ?: true &&
        month?.isInitialized ?: true && byTypeList.all { it.isInitialized } && recentList.all { it.isInitialized }

    override fun serialize(stream: CodedOutputStream) {
        // Only supplied periods are written. An unset period and an explicitly empty one therefore
        // differ on the wire, even though their getters return equal-looking values.
        if (isTodaySet == true) {
            stream.writeMessage(1, today)
        }

        if (isWeekSet == true) {
            stream.writeMessage(2, week)
        }

        if (isMonthSet == true) {
            stream.writeMessage(3, month)
        }

        // Every element is written under its own tag (4 or 5), which matches the per-element tag
        // count in requiredSize.
        stream.writeMessageArray(4, byTypeList)
        stream.writeMessageArray(5, recentList)
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Compares the defaulted period values, not the isSet flags, so presence alone is not checked
     * here.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DriverEarnings) return false
        if (today != other.today) return false
        if (week != other.week) return false
        if (month != other.month) return false
        if (byTypeList != other.byTypeList) return false
        if (recentList != other.recentList) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Combines the same fields as equals, in order, with the usual multiply-by-31 step, so equal
     * messages hash alike.
     */
    override fun hashCode(): Int {
        var result = today.hashCode()
        result = result * 31 + week.hashCode()
        result = result * 31 + month.hashCode()
        result = result * 31 + byTypeList.hashCode()
        result = result * 31 + recentList.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("DriverEarnings")
        append("{")
        append("today")
        append("=")
        append(today.toString())
        append(", ")
        append("week")
        append("=")
        append(week.toString())
        append(", ")
        append("month")
        append("=")
        append(month.toString())
        append(", ")
        append("byTypeList")
        append("=")
        append(byTypeList.toString())
        append(", ")
        append("recentList")
        append("=")
        append(recentList.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * A period (today, week, month) that was unset stays unset in the copy unless a value is passed
     * for it.
     */
    public fun copy(
        today: EarningsPeriod = this.today,
        week: EarningsPeriod = this.week,
        month: EarningsPeriod = this.month,
        byTypeList: List<EarningsByType> = this.byTypeList,
        recentList: List<EarningsEntry> = this.recentList,
        unknownFields: List<UnknownField> = this.unknownFields
    ) = DriverEarnings(
        today = if (isTodaySet || today !== this.today) today else null,
        week = if (isWeekSet || week !== this.week) week else null,
        month = if (isMonthSet || month !== this.month) month else null,
        byTypeList = byTypeList,
        recentList = recentList,
        unknownFields = unknownFields
    )

    /**
     * Supplies the message name and the ways to build an instance: wire decoding, invoke and
     * createPartial.
     */
    public companion object : DefaultMessageCompanion<DriverEarnings> {
        override val fullName: String = "aspan.rider.v1.DriverEarnings"

        // Each tag packs field number << 3 with wire type 2 (length-delimited): 10 is field 1, 18
        // is field 2, and so on up to 42 for field 5.
        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<DriverEarnings>):
            DriverEarnings {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<DriverEarnings>()
            var today: EarningsPeriod? = null
            var week: EarningsPeriod? = null
            var month: EarningsPeriod? = null
            val byTypeList = mutableListOf<EarningsByType>()
            val recentList = mutableListOf<EarningsEntry>()

            while (true) {
                val tag_ = stream.readTag()
                when (tag_) {
                    // A tag of 0 is returned when input ends, which closes the loop.
                    0 -> break

                    10 -> {
                        // If a period field occurs again, the later message replaces the earlier
                        // one instead of being merged into it.
                        today = stream.readMessage(EarningsPeriod,
                            ExtensionRegistry.empty<EarningsPeriod>())
                    }

                    18 -> {
                        week = stream.readMessage(EarningsPeriod,
                            ExtensionRegistry.empty<EarningsPeriod>())
                    }

                    26 -> {
                        month = stream.readMessage(EarningsPeriod,
                            ExtensionRegistry.empty<EarningsPeriod>())
                    }

                    34 -> {
                        // Repeated entries are appended in the order they arrive, so list order
                        // follows wire order.
                        byTypeList.add(stream.readMessage(EarningsByType,
                            ExtensionRegistry.empty<EarningsByType>()))
                    }

                    42 -> {
                        recentList.add(stream.readMessage(EarningsEntry,
                            ExtensionRegistry.empty<EarningsEntry>()))
                    }

                    else -> {
                        // Tags outside fields 1–5 are kept in unknownFields so they are written
                        // back on serialize. Reading stops early when the merge returns false.
                        if (!stream.readUnknownFieldOrExtension(tag_,
                                extensionRegistry).mergeUnknownFieldOrExtension(unknownFields, extensionBuilder))
                            break
                    }
                }
            }
            // Periods that were never read stay null, so their isSet flags come out false.
            return createPartial(
                today,
                week,
                month,
                byTypeList,
                recentList,
                unknownFields
            )
        }

        // Takes nullable periods, so leaving a period out marks it unset rather than empty.
        public operator fun invoke(
            today: EarningsPeriod? = null,
            week: EarningsPeriod? = null,
            month: EarningsPeriod? = null,
            byTypeList: List<EarningsByType> = emptyList(),
            recentList: List<EarningsEntry> = emptyList(),
            unknownFields: List<UnknownField> = emptyList()
        ): DriverEarnings = DriverEarnings(
            today = today,
            week = week,
            month = month,
            byTypeList = byTypeList,
            recentList = recentList,
            unknownFields = unknownFields
        )

        // Has the same body as invoke. Deserialization and the builder both call it, and neither
        // applies an isInitialized check at this step.
        public fun createPartial(
            today: EarningsPeriod? = null,
            week: EarningsPeriod? = null,
            month: EarningsPeriod? = null,
            byTypeList: List<EarningsByType> = emptyList(),
            recentList: List<EarningsEntry> = emptyList(),
            unknownFields: List<UnknownField> = emptyList()
        ): DriverEarnings = DriverEarnings(
            today = today,
            week = week,
            month = month,
            byTypeList = byTypeList,
            recentList = recentList,
            unknownFields = unknownFields
        )
    }
}
