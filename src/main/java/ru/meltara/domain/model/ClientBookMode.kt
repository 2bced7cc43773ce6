/*
 * Booking kinds; ClientBookDraft.mode defaults to Taxi.
 */
package ru.meltara.domain.model

enum class ClientBookMode { Taxi, Package }
