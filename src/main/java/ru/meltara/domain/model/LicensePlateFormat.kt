/*
 * Reduces plate text to uppercase letters and digits, then spaces it into groups, either while
 * typing or for display.
 */
package ru.meltara.domain.model

import java.util.Locale

fun normalizeLicensePlate(raw: String): String =
    raw.filter(Char::isLetterOrDigit).uppercase(Locale.ROOT)

fun formatLicensePlateTyping(raw: String): String {
    // Input is capped at nine characters, and a space goes before indexes 1, 4 and 6, so
    // "a123bc77" becomes "A 123 BC 77".
    val normalized = normalizeLicensePlate(raw).take(9)
    return buildString {
        normalized.forEachIndexed { index, ch ->
            when (index) {
                1, 4, 6 -> append(' ')
            }
            append(ch)
        }
    }
}

fun formatLicensePlateDisplay(raw: String): String {
    val normalized = normalizeLicensePlate(raw)
    // Anything that is not eight or nine characters, or not letter, three digits, two letters,
    // digits, falls back to typing format.
    if (normalized.length !in 8..9) return formatLicensePlateTyping(normalized)
    val letter = normalized[0]
    val digits = normalized.substring(1, 4)
    val series = normalized.substring(4, 6)
    val region = normalized.substring(6)
    if (
        !letter.isLetter() ||
        !digits.all(Char::isDigit) ||
        !series.all(Char::isLetter) ||
        !region.all(Char::isDigit)
    ) {
        return formatLicensePlateTyping(normalized)
    }
    return "$letter $digits $series $region"
}
