/*
 * Holds a Russian number as an E.164 string and renders it for display or masked; the companion
 * parses free text.
 */
package ru.meltara.domain.model

data class PhoneNumber(val e164: String) {
    val digits: String get() = e164.filter { it.isDigit() }

    fun formatted(): String {
        // The leading 7 is dropped and at most ten digits are kept, e.g. +79161234567 formats as
        // +7 (916) 123-45-67.
        val ru = digits.removePrefix("7").take(10)
        val a = ru.take(3)
        val b = ru.drop(3).take(3)
        val c = ru.drop(6).take(2)
        val d = ru.drop(8).take(2)
        return buildString {
            append("+7")
            if (a.isNotEmpty()) append(" (").append(a)
            // The parenthesis closes only after three code digits, so partial input such as 791
            // shows as +7 (91.
            if (a.length == 3) append(")")
            if (b.isNotEmpty()) append(" ").append(b)
            if (c.isNotEmpty()) append("-").append(c)
            if (d.isNotEmpty()) append("-").append(d)
        }
    }

    fun masked(): String {
        val ru = digits.removePrefix("7").take(10)
        // Only the last four digits stay visible; missing pairs become asterisks.
        val c = ru.drop(6).take(2).ifEmpty { "**" }
        val d = ru.drop(8).take(2).ifEmpty { "**" }
        return "+7 *** ***-$c-$d"
    }

    companion object {
        const val RuLength = 11
        /** Raw user text -> `7` prefixed digits, trimmed to 11 total. */
        fun normalizeInput(raw: String): String {
            val digits = raw.filter { it.isDigit() }
            if (digits.isEmpty()) return ""
            val prefixed = when {
                // A leading 8 becomes 7, and any other start gets 7 prepended, e.g. 9161234567
                // gives 79161234567.
                digits.startsWith("8") -> "7" + digits.drop(1)
                digits.startsWith("7") -> digits
                else -> "7$digits"
            }
            return prefixed.take(RuLength)
        }

        fun parseRu(raw: String): PhoneNumber? {
            val d = normalizeInput(raw)
            // Shorter input is rejected; longer input was already cut to eleven digits.
            if (d.length != RuLength) return null
            return PhoneNumber("+7${d.drop(1)}")
        }
    }
}
