package ru.meltara.domain.model

/** Client jobs list filter tabs. */
enum class ClientJobListFilter {
    All,
    Taxi,
    Package,
    Active,
}
