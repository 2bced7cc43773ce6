package com.meltara.ui.components.textfield

/**
 * Inserts fixed separators before the given digit indices and keeps offset maps both ways. Input
 * is expected to be digits already.
 */
internal class MaskFormatter(
    private val maxDigits: Int,
    private val separatorsBeforeDigitIndex: Map<Int, Char>
) {
    fun formatWithMapping(raw: String): OffsetMappingResult {
        // Empty input gives empty maps, so callers must handle offsets for it on their own.
        if (raw.isEmpty()) return OffsetMappingResult(IntArray(0), IntArray(0), "")

        val digits = raw.take(maxDigits)
        val sb = StringBuilder()
        val o2t = IntArray(digits.length)
        val t2o = ArrayList<Int>()

        fun appendStatic(c: Char, rawIndex: Int) {
            sb.append(c)
            // статические символы не имеют соответствия на raw-оффсет; привяжем к позиции следующей цифры
            t2o.add(rawIndex)
        }
        fun appendDigit(rawIndex: Int) {
            // начало цифры в форматированной строке
            o2t[rawIndex] = sb.length
            sb.append(digits[rawIndex])
            t2o.add(rawIndex)
        }

        // Проходимся по каждой цифре и добавляем необходимые сепараторы перед ней
        digits.indices.forEach { i ->
            val sep = separatorsBeforeDigitIndex[i]
            if (sep != null) appendStatic(sep, i)
            appendDigit(i)
        }

        return OffsetMappingResult(o2t, t2o.toIntArray(), sb.toString())
    }
}
