/*
 * Kind of change requested by one address sync operation.
 */
package ru.meltara.api.address

enum class AddressSyncActionDto {
    Unspecified,
    Upsert,
    Delete
}
