package ru.meltara.feature.addresses

/** Hands a settlement picked in the settlement picker back to the address edit screen.
 *
 *  [consume] returns the pending result once and clears it. [pending] is `@Volatile` for
 *  cross-thread visibility. */
class SettlementPickResultHolder {
    @Volatile
    private var pending: SettlementPickResult? = null

    fun publish(result: SettlementPickResult) { pending = result }

    /**
     * A second call returns null until the next publish, and a publish replaces any result not yet
     * consumed.
     */
    fun consume(): SettlementPickResult? = pending.also { pending = null }
}
