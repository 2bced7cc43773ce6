package ru.meltara.domain.model

/**
 * Where a saved address stands against the server. Stored by name in the local table.
 */
enum class AddressSyncState {
    Synced,
    PendingCreate,
    PendingUpdate,
    PendingDelete,
}
