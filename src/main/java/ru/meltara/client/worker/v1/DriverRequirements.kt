/*
 * Holds a protobuf message with three repeated string fields (numbers 1, 2 and 3), plus any
 * unrecognised fields, and converts it to and from the wire format. The companion's deserialize
 * reads tags until the input ends, appends each string to the list for its field, and builds the
 * immutable instance through createPartial. serialize writes the fields in number order, followed
 * by the preserved unknown fields. requiredSize is computed once at construction from the same
 * lists, so it reflects exactly what serialize(stream) writes. Instances come from the companion's
 * invoke or createPartial, because the constructor is private.
 */
package ru.meltara.client.worker.v1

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
 * Требования к водителю: требуемые персональные данные, данные транспортного средства и документы.
 *
 * @property requiredPersonalDataList [tags 1] Требуемые поля персональных данных
 * @property requiredVehicleDataList [tags 2] Требуемые поля данных транспортного средства
 * @property requiredDocumentsList [tags 3] Требуемые документы
 * @property unknownFields Fields received that are not part of the official schema.
 *
 */
public data class DriverRequirements private constructor(
    public val requiredPersonalDataList: List<String>,
    public val requiredVehicleDataList: List<String>,
    public val requiredDocumentsList: List<String>,
    public val unknownFields: List<UnknownField> = emptyList()
) : Message {
    public override val fullName: String = FULL_NAME

    /**
     * The byte count is computed eagerly from the lists. Every element of a repeated field costs
     * its own tag plus a length-prefixed string. For example, a single "passport" in field 1 costs
     * 1 tag byte, 1 length byte and 8 content bytes, 10 bytes in total.
     */
    public override val requiredSize: Int = run {
        var size = 0
        // An empty list adds nothing to the size.
        if (requiredPersonalDataList.isNotEmpty()) {
            val totalTypeSize = requiredPersonalDataList.sumOf { DataSize.computeStringSizeNoTag(it) }
            val totalTagsSize = requiredPersonalDataList.size * DataSize.computeTagSize(1)
            size += totalTypeSize + totalTagsSize
        }
        if (requiredVehicleDataList.isNotEmpty()) {
            val totalTypeSize = requiredVehicleDataList.sumOf { DataSize.computeStringSizeNoTag(it) }
            val totalTagsSize = requiredVehicleDataList.size * DataSize.computeTagSize(2)
            size += totalTypeSize + totalTagsSize
        }
        if (requiredDocumentsList.isNotEmpty()) {
            val totalTypeSize = requiredDocumentsList.sumOf { DataSize.computeStringSizeNoTag(it) }
            val totalTagsSize = requiredDocumentsList.size * DataSize.computeTagSize(3)
            size += totalTypeSize + totalTagsSize
        }
        // Unknown fields are counted last, matching the order in which serialize writes them.
        size + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    }

    /**
     * No field is required, so the message counts as complete even when all lists are empty. The
     * DSL builder's check depends on this.
     */
    public override val isInitialized: Boolean = true

    public override fun serialize(): ByteArray = super.serialize()

    /**
     * The fields written here must be exactly the ones counted in requiredSize, so adding a field
     * means changing both places.
     */
    public override fun serialize(stream: CodedOutputStream) {
        stream.writeStringArray(1, requiredPersonalDataList)
        stream.writeStringArray(2, requiredVehicleDataList)
        stream.writeStringArray(3, requiredDocumentsList)
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Lists are compared element by element in order, so the same strings in a different order
     * make two messages unequal. Unknown fields take part in equality too.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DriverRequirements) return false
        if (requiredPersonalDataList != other.requiredPersonalDataList) return false
        if (requiredVehicleDataList != other.requiredVehicleDataList) return false
        if (requiredDocumentsList != other.requiredDocumentsList) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Combines the four hash codes with the multiply-by-31 scheme, using the fields equals
     * compares, so equal messages get equal hashes.
     */
    public override fun hashCode(): Int {
        var result = requiredPersonalDataList.hashCode()
        result = 31 * result + requiredVehicleDataList.hashCode()
        result = 31 * result + requiredDocumentsList.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    /**
     * Prints every list, including unknownFields. For example, a message with one personal data
     * item "a" prints as DriverRequirements{requiredPersonalDataList=[a],
     * requiredVehicleDataList=[], requiredDocumentsList=[], unknownFields=[]}.
     */
    public override fun toString(): String {
        val sb = StringBuilder()
        sb.append("DriverRequirements")
        sb.append("{")
        sb.append("requiredPersonalDataList")
        sb.append("=")
        sb.append(requiredPersonalDataList)
        sb.append(", ")
        sb.append("requiredVehicleDataList")
        sb.append("=")
        sb.append(requiredVehicleDataList)
        sb.append(", ")
        sb.append("requiredDocumentsList")
        sb.append("=")
        sb.append(requiredDocumentsList)
        sb.append(", ")
        sb.append("unknownFields")
        sb.append("=")
        sb.append(unknownFields)
        sb.append("}")
        return sb.toString()
    }

    public companion object : DefaultMessageCompanion<DriverRequirements> {
        private const val FULL_NAME: String = "aspan.worker.v1.DriverRequirements"

        /**
         * Each pass of the loop reads one field. Duplicates are kept, so a string that appears
         * twice on the wire appears twice in its list.
         */
        public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<DriverRequirements>):
                DriverRequirements {
            val _unknownFields: MutableList<UnknownField> = mutableListOf()
            val _extensionsBuilder = MessageExtensionsBuilder<DriverRequirements>()
            val _requiredPersonalDataList: MutableList<String> = mutableListOf()
            val _requiredVehicleDataList: MutableList<String> = mutableListOf()
            val _requiredDocumentsList: MutableList<String> = mutableListOf()

            while (true) {
                // readTag yields 0 at the end of the input, which ends the loop. Tags 10, 18 and
                // 26 are fields 1, 2 and 3 with the length-delimited wire type (field number
                // shifted left by 3, plus 2). Any other tag goes to the unknown-field helper, and
                // if that helper returns false, reading stops and the fields read so far are
                // returned.
                when (val next = stream.readTag()) {
                    0 -> break
                    10 -> {
                        _requiredPersonalDataList.add(stream.readString())
                    }
                    18 -> {
                        _requiredVehicleDataList.add(stream.readString())
                    }
                    26 -> {
                        _requiredDocumentsList.add(stream.readString())
                    }
                    else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(next, extensionRegistry),
                                _unknownFields,
                            _extensionsBuilder)) break
                }
            }
            // The mutable lists built above go straight into createPartial, which passes them to
            // the constructor.
            return DriverRequirements.createPartial(
                    requiredPersonalDataList = _requiredPersonalDataList,
                    requiredVehicleDataList = _requiredVehicleDataList,
                    requiredDocumentsList = _requiredDocumentsList,
                    unknownFields = _unknownFields)
        }

        /**
         * invoke and createPartial build the same instance from the given lists. Every argument
         * defaults to empty, so DriverRequirements() is the empty message.
         */
        public operator fun invoke(
            requiredPersonalDataList: List<String> = emptyList(),
            requiredVehicleDataList: List<String> = emptyList(),
            requiredDocumentsList: List<String> = emptyList(),
            unknownFields: List<UnknownField> = emptyList()
        ): DriverRequirements = DriverRequirements(requiredPersonalDataList, requiredVehicleDataList,
                requiredDocumentsList, unknownFields)

        public fun createPartial(
            requiredPersonalDataList: List<String> = emptyList(),
            requiredVehicleDataList: List<String> = emptyList(),
            requiredDocumentsList: List<String> = emptyList(),
            unknownFields: List<UnknownField> = emptyList()
        ): DriverRequirements = DriverRequirements(requiredPersonalDataList, requiredVehicleDataList,
                requiredDocumentsList, unknownFields)

        /**
         * Returns the same type name as the instance's fullName property.
         */
        public override val fullName: String
            get() = FULL_NAME
    }
}
