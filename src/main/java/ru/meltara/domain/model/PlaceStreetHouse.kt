package ru.meltara.domain.model

object PlaceStreetHouse {
    data class Peeled(val street: String, val house: String)

    /**
     * The lazy first group leaves all trailing digits, plus at most one letter, to the second
     * group.
     */
    private val trailingHouse = Regex("^(.*?)(\\d+[а-яa-z]?)$", RegexOption.IGNORE_CASE)

    /**
     * Detaches a house number glued onto the end of a street string, but only when the separate
     * house field repeats it. Blank inputs come back trimmed and unchanged.
     */
    fun peelGluedHouse(street: String, house: String): Peeled {
        val streetTrim = street.trim()
        val houseTrim = house.trim()
        if (streetTrim.isEmpty() || houseTrim.isEmpty()) {
            return Peeled(street = streetTrim, house = houseTrim)
        }
        val match = trailingHouse.matchEntire(streetTrim) ?: return Peeled(streetTrim, houseTrim)
        val base = match.groupValues[1].trimEnd()
        val glued = match.groupValues[2]
        /**
         * A base ending in a digit, as in "12 34", means the number belongs to the street name.
         */
        if (base.isEmpty() || base.last().isDigit()) {
            return Peeled(streetTrim, houseTrim)
        }
        val houseKey = normalizeHouse(houseTrim)
        val gluedKey = normalizeHouse(glued)
        /**
         * For street "Lenina 5" and house "5к2", the key starts with "5" and "к" follows, so the
         * street becomes "Lenina". For house "52", a digit follows and nothing changes.
         */
        if (houseKey == gluedKey || (houseKey.startsWith(gluedKey) && !houseKey[gluedKey.length].isDigit())) {
            return Peeled(street = base, house = houseTrim)
        }
        return Peeled(streetTrim, houseTrim)
    }

    private fun normalizeHouse(value: String): String =
        value.lowercase().replace('ё', 'е').replace(Regex("\\s+"), "")
}
