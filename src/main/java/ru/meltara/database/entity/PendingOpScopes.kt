package ru.meltara.database.entity

/**
 * Values for PendingOpEntity.scope, keeping each outbox's rows apart in one table.
 */
object PendingOpScopes {
    /**
     * Scope for address outbox.
     */
    const val ADDRESSES = "addresses"
}
