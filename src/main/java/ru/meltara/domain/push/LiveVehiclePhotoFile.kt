package ru.meltara.domain.push

/**
 * Имя файла и ref фото ТС для Live-presence.
 */
object LiveVehiclePhotoFile {

    const val APP_GROUP_ID = "group.ru.aspan.yol"

    private val unsafe = Regex("[^A-Za-z0-9._-]")

    /** Принимается только ref вида `media://asset/...`, иначе пустая строка. */
    fun ref(uri: String?): String {
        val u = uri?.trim().orEmpty()
        // The prefix check is case-sensitive and runs after trimming. Anything else, including
        // null, becomes "".
        return if (u.startsWith("media://asset/")) u else ""
    }

    /** Ref для острова: [liveUri], если он годен, иначе [cardUri]. */
    fun islandRef(cardUri: String?, liveUri: String?): String {
        val live = ref(liveUri)
        // An invalid live ref falls back to the card ref. If both are invalid, the result is "".
        return if (live.isNotEmpty()) live else ref(cardUri)
    }

    /** Суффикс облегчённого варианта фото. */
    const val LIVE_VARIANT_SUFFIX = "/live"

    /** Ref указывает на облегчённый вариант фото. */
    fun isLiveVariant(ref: String): Boolean = ref.endsWith(LIVE_VARIANT_SUFFIX)

    /**
     * Стем = job id, где всё вне [A-Za-z0-9._-] заменено на `_`, не длиннее 64 символов.
     */
    fun stem(jobId: String): String {
        // Trim, then replace, then cut: "a b/c" becomes "a_b_c", and the result never exceeds 64
        // characters.
        return unsafe.replace(jobId.trim(), "_").take(64)
    }

    /**
     * Расширение выбирается по сигнатуре байтов: только PNG или JPEG, иначе null.
     */
    fun fileName(jobId: String, bytes: ByteArray): String? {
        val s = stem(jobId)
        // A blank job id gives an empty stem, so there is no file name.
        if (s.isEmpty()) return null
        val ext = when {
            isPng(bytes) -> "png"
            isJpeg(bytes) -> "jpg"
            else -> return null
        }
        return "$s.$ext"
    }

    private fun isPng(bytes: ByteArray): Boolean =
        bytes.size >= 4 && bytes[0] == 0x89.toByte() && bytes[1] == 0x50.toByte() &&
            bytes[2] == 0x4E.toByte() && bytes[3] == 0x47.toByte()

    private fun isJpeg(bytes: ByteArray): Boolean =
        bytes.size >= 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() &&
            bytes[2] == 0xFF.toByte()
}
