/*
 * Holds a serializable money value: a whole-number amount of type Long plus its currency as a
 * string.
 */
package ru.meltara.data.job

import kotlinx.serialization.Serializable

@Serializable
internal data class StoredMoney(
    val amountMinor: Long,
    val currency: String,
)
