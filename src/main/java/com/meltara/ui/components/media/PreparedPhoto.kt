/*
 * Pairs photo bytes with a content type; equality and hashing use array contents, so separately
 * allocated identical bytes compare equal.
 */
package com.meltara.ui.components.media

class PreparedPhoto(val bytes: ByteArray, val contentType: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreparedPhoto) return false
        return contentType == other.contentType && bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int = (contentType.hashCode() * 31) + bytes.contentHashCode()
}
