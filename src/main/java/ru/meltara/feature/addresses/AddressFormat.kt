package ru.meltara.feature.addresses

import ru.meltara.domain.model.SavedAddress

/**
 * Вторая строка записи адреса: «детали · комментарий» (любую из частей можно не указать).
 */
fun SavedAddress.subtitleLine(): String =
    listOf(detailsLine(), comment.trim())
        .filter(String::isNotEmpty)
        .joinToString(" · ")
