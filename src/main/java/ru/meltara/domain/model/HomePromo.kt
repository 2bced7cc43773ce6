/*
 * Carries one promo item identified by id, with title and body text.
 */
package ru.meltara.domain.model

data class HomePromo(
    val id: String,
    val title: String,
    val body: String,
)
