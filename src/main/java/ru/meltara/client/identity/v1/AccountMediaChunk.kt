package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

/**
 * AccountMediaChunk — chunk медиафайла.
 *
 * @generated from message `aspan.identity.v1.AccountMediaChunk`
 */
public class AccountMediaChunk private constructor(
    public val data: ByteArray,
    public val offset: Long,
    public val totalBytes: Long,
    public val contentType: String,
    public val unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
) : io.github.obleria.kmpgrpc.core.message.Message {
    public override val fullName: String = Companion.fullName

    public override val requiredSize: Int = run {
        var size: Int = 0
        size += if (this.data.isEmpty()) 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeByteArraySize(1, this.data)
        size += if (this.offset == 0L.toLong()) 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeInt64Size(2, this.offset)
        size += if (this.totalBytes == 0L.toLong()) 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeInt64Size(3, this.totalBytes)
        size += if (this.contentType == "") 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(4, this.contentType)
        size += io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)
        size
    }

    public override val isInitialized: Boolean = true

    public override fun serialize(): ByteArray = super.serialize()

    public fun copy(
        data: ByteArray = this.data,
        offset: Long = this.offset,
        totalBytes: Long = this.totalBytes,
        contentType: String = this.contentType,
        unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = this.unknownFields,
    ): ru.meltara.client.identity.v1.AccountMediaChunk = AccountMediaChunk(
        data = data,
        offset = offset,
        totalBytes = totalBytes,
        contentType = contentType,
        unknownFields = unknownFields,
    )

    public override fun serialize(stream: io.github.obleria.kmpgrpc.core.io.CodedOutputStream) {
        if (this.data.isNotEmpty()) {
            stream.writeBytes(1, this.data)
        }
        if (this.offset != 0L.toLong()) {
            stream.writeInt64(2, this.offset)
        }
        if (this.totalBytes != 0L.toLong()) {
            stream.writeInt64(3, this.totalBytes)
        }
        if (this.contentType != "") {
            stream.writeString(4, this.contentType)
        }
        stream.writeUnknownFields(this.unknownFields)
    }

    public override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is AccountMediaChunk -> false
        !this.data.contentEquals(other.data) -> false
        this.offset != other.offset -> false
        this.totalBytes != other.totalBytes -> false
        this.contentType != other.contentType -> false
        this.unknownFields != other.unknownFields -> false
        else -> true
    }

    public override fun hashCode(): Int {
        var result: Int = this.data.contentHashCode()
        result = 31 * result + this.offset.hashCode()
        result = 31 * result + this.totalBytes.hashCode()
        result = 31 * result + this.contentType.hashCode()
        result = 31 * result + this.unknownFields.hashCode()
        return result
    }

    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append("AccountMediaChunk")
        builder.append("{")
        builder.append("data").append("=").append(this.data.toString()).append(", ")
        builder.append("offset").append("=").append(this.offset.toString()).append(", ")
        builder.append("totalBytes").append("=").append(this.totalBytes.toString()).append(", ")
        builder.append("contentType").append("=").append(this.contentType.toString()).append(", ")
        builder.append("unknownFields").append("=").append(this.unknownFields.toString())
        builder.append("}")
        return builder.toString()
    }

    public companion object : io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion<ru.meltara.client.identity.v1.AccountMediaChunk> {
        public override val fullName: String = "aspan.identity.v1.AccountMediaChunk"

        public override fun deserialize(stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream): ru.meltara.client.identity.v1.AccountMediaChunk = super.deserialize(stream)

        public override fun deserialize(stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream,
                extensionRegistry: io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry<ru.meltara.client.identity.v1.AccountMediaChunk>): ru.meltara.client.identity.v1.AccountMediaChunk {
            val unknownFields: MutableList<io.github.obleria.kmpgrpc.core.message.UnknownField> = mutableListOf<io.github.obleria.kmpgrpc.core.message.UnknownField>()
            val extensionBuilder = io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder<ru.meltara.client.identity.v1.AccountMediaChunk>()
            var dataField: ByteArray = ByteArray(0)
            var offsetField: Long = 0L
            var totalBytesField: Long = 0L
            var contentTypeField: String = ""
            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    0 -> break
                    10 -> {
                        dataField = stream.readBytes()
                    }
                    16 -> {
                        offsetField = stream.readInt64()
                    }
                    24 -> {
                        totalBytesField = stream.readInt64()
                    }
                    34 -> {
                        contentTypeField = stream.readString()
                    }
                    else -> {
                        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                                        extensionRegistry), unknownFields, extensionBuilder)) {
                            break
                        }
                    }
                }
            }
            return this.createPartial(
                data = dataField,
                offset = offsetField,
                totalBytes = totalBytesField,
                contentType = contentTypeField,
                unknownFields = unknownFields,
            )
        }

        public operator fun invoke(
            data: ByteArray = ByteArray(0),
            offset: Long = 0L,
            totalBytes: Long = 0L,
            contentType: String = "",
            unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): ru.meltara.client.identity.v1.AccountMediaChunk = AccountMediaChunk(
            data = data,
            offset = offset,
            totalBytes = totalBytes,
            contentType = contentType,
            unknownFields = unknownFields,
        )

        public fun createPartial(
            data: ByteArray = ByteArray(0),
            offset: Long = 0L,
            totalBytes: Long = 0L,
            contentType: String = "",
            unknownFields: List<io.github.obleria.kmpgrpc.core.message.UnknownField> = emptyList(),
        ): ru.meltara.client.identity.v1.AccountMediaChunk = AccountMediaChunk(
            data = data,
            offset = offset,
            totalBytes = totalBytes,
            contentType = contentType,
            unknownFields = unknownFields,
        )

        public override fun deserialize(data: ByteArray): ru.meltara.client.identity.v1.AccountMediaChunk = super.deserialize(data)

        public override fun deserialize(data: ByteArray, extensionRegistry: io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry<ru.meltara.client.identity.v1.AccountMediaChunk>): ru.meltara.client.identity.v1.AccountMediaChunk = super.deserialize(data,
                extensionRegistry)

        public override fun parse(stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream): ru.meltara.client.identity.v1.AccountMediaChunk = super.parse(stream)

        public override fun parse(stream: java.io.InputStream): ru.meltara.client.identity.v1.AccountMediaChunk = super.parse(stream)

        public override fun stream(value: ru.meltara.client.identity.v1.AccountMediaChunk): java.io.InputStream = super.stream(value)
    }
}
