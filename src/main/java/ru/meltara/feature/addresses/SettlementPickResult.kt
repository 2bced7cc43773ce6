package ru.meltara.feature.addresses

/**
 * Settlement chosen in the settlement picker, together with its name and the [isOther] flag.
 */
data class SettlementPickResult(val settlementId: String?, val name: String, val isOther: Boolean)
