/*
 * Carries one fragment of a dataset file stream: its bytes, where they start, and the whole file's
 * size.
 */
package ru.meltara.api.geo_dataset

data class GeoDatasetFileChunkDto(
    val data: ByteArray,
    val offset: Long,
    val totalBytes: Long,
) {
    // Массив сравнивается по содержимому, а не по ссылке.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GeoDatasetFileChunkDto

        if (offset != other.offset) return false
        if (totalBytes != other.totalBytes) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the array contents, so chunks that are equal under equals but hold
        // separate arrays hash alike.
        var result = data.contentHashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + totalBytes.hashCode()
        return result
    }
}
