/*
 * Mutable builder for AccountMediaChunk. Every field starts as null, and build replaces each unset
 * field with the same default the message's factory uses before it creates the message.
 */
package ru.meltara.client.identity.v1

public class AccountMediaChunkDSL {
    public var data: ByteArray? = null

    public var offset: Long? = null

    public var totalBytes: Long? = null

    public var contentType: String? = null

    public fun build(): ru.meltara.client.identity.v1.AccountMediaChunk {
        val msg = ru.meltara.client.identity.v1.AccountMediaChunk.createPartial(data = this.data ?:
                ByteArray(0), offset = this.offset ?: 0L, totalBytes = this.totalBytes ?: 0L, contentType = this.contentType
                ?: "")
        // AccountMediaChunk always reports isInitialized as true, so this check cannot throw for
        // this message.
        if (!msg.isInitialized) {
            throw io.github.obleria.kmpgrpc.core.UninitializedMessageException(msg)
        }
        return msg
    }
}
