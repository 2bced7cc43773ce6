/*
 * Lists three connectivity states, keeping Unreachable separate from Offline.
 */
package ru.meltara.domain.model

enum class ConnectivityStatus {
    Online,
    Offline,
    Unreachable,
}
