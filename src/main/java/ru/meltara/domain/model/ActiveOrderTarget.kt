/*
 * Chooses the point an active order is headed to next, based on its current status.
 */
@file:JvmName("OrderOfferKt")

package ru.meltara.domain.model

/**
 * Completed, canceled or unspecified orders give null, so no target is shown for them.
 */
fun ActiveOrder.targetPoint(): GeoPoint? = when (status) {
    OrderStatus.Accepted, OrderStatus.Arriving, OrderStatus.Arrived -> pickupPoint
    OrderStatus.InProgress, OrderStatus.ArrivedAtDestination, OrderStatus.AwaitingRecipient -> dropoffPoint
    OrderStatus.Completed, OrderStatus.Canceled, OrderStatus.Unspecified -> null
}
