package ru.meltara.domain.model

/**
 * Доменная модель слота документа с загруженным файлом (путь/URI).
 */
data class DocumentSlot(
    /** Вид документа. */
    val kind: DocumentKind,
    /** URI загруженного файла, либо null если ещё не загружен. */
    val uri: String?,
) {
    /**
     * A blank uri, not only null, leaves the slot unfilled.
     */
    val isFilled: Boolean get() = !uri.isNullOrBlank()
}
