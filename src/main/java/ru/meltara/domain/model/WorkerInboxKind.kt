/*
 * Three kinds of worker inbox entry, held in WorkerInboxItem.kind.
 */
package ru.meltara.domain.model

enum class WorkerInboxKind { NewOffer, OrderAccepted, OrderCanceled }
