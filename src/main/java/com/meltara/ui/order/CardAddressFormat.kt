/*
 * Shortens a pickup and dropoff address pair by dropping a leading settlement both share. The
 * settlement is the text before the first comma, compared ignoring case, and pairs without a
 * shared one come back unchanged.
 */
package com.meltara.ui.order

/** Shared pickup→destination settlement (e.g. "Aktau") stated once at the start when both addresses share it. */
internal fun compactSharedSettlementAddresses(pickup: String, dropoff: String): Pair<String, String> {
    val settlement = sharedSettlementPrefix(pickup, dropoff) ?: return pickup to dropoff
    return omitLeadingSettlement(pickup, settlement) to omitLeadingSettlement(dropoff, settlement)
}

internal fun sharedSettlementPrefix(pickup: String, dropoff: String): String? {
    val pickupSettlement = settlementToken(pickup) ?: return null
    val dropoffSettlement = settlementToken(dropoff) ?: return null
    return pickupSettlement.takeIf { it.equals(dropoffSettlement, ignoreCase = true) }
}

internal fun settlementToken(address: String): String? {
    val comma = address.indexOf(',')
    // No comma, or a comma at index 0, means there is no settlement, while "Aktau, 5 mkr" yields
    // "Aktau".
    if (comma <= 0) return null
    return address.substring(0, comma).trim().takeIf { it.isNotEmpty() }
}

internal fun omitLeadingSettlement(address: String, settlement: String): String {
    val prefix = "$settlement,"
    return if (address.startsWith(prefix, ignoreCase = true)) {
        // Removes "Aktau," and the following space, so "Aktau, 5 mkr" becomes "5 mkr".
        address.substring(prefix.length).trimStart()
    } else {
        address
    }
}
