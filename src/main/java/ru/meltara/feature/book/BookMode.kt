package ru.meltara.feature.book

/** Режим бронирования: такси или посылка. */
enum class BookMode { Taxi, Package }
