package ru.meltara.domain.push

/** Какой экран водителя открывается по нажатию пуша. */
enum class WorkerPushScreen { OfferDetails, ActiveOrder, HistoryOrder, AvailableList }
