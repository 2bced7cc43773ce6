/*
 * Gathers ActiveOrder fields in mutable nullable properties, each null until assigned, so a caller
 * can set any subset in any order before calling build. build is the only step that turns them
 * into an ActiveOrder, and each call reads the values current at that moment, so it can be called
 * again after further changes.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException
import ru.meltara.client.type.v1.GeoPoint

/**
 * An active order DSL to facilitate the creation of ActiveOrder.
 */
public class ActiveOrderDSL {
    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.orderId]
     */
    public var orderId: String? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.type]
     */
    public var type: ru.meltara.client.rider.v1.OrderType? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.status]
     */
    public var status: ru.meltara.client.rider.v1.OrderStatus? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.pickup]
     */
    public var pickup: String? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.destination]
     */
    public var destination: String? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.tripDistance]
     */
    public var tripDistance: String? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.tripDuration]
     */
    public var tripDuration: String? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.price]
     */
    public var price: String? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.scheduledAtEpochMs]
     */
    public var scheduledAtEpochMs: Long? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.pickupEtaEpochMs]
     */
    public var pickupEtaEpochMs: Long? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.`package`]
     */
    public var `package`: ru.meltara.client.rider.v1.PackageDetails? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.pickupComment]
     */
    public var pickupComment: String? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.dropoffComment]
     */
    public var dropoffComment: String? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.customerPhone]
     */
    public var customerPhone: String? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.pickupPoint]
     */
    public var pickupPoint: GeoPoint? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.dropoffPoint]
     */
    public var dropoffPoint: GeoPoint? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.tripDistanceMeters]
     */
    public var tripDistanceMeters: Long? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.tripDurationSeconds]
     */
    public var tripDurationSeconds: Long? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.routeIsApproximate]
     */
    public var routeIsApproximate: Boolean? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.partnerName]
     */
    public var partnerName: String? = null

    /**
     * @see [ru.meltara.client.rider.v1.ActiveOrder.customerName]
     */
    public var customerName: String? = null

    /**
     * Produces a new ActiveOrder from the current values, and throws UninitializedMessageException
     * instead of returning when the result reports that it is not initialized.
     */
    public fun build(): ActiveOrder {
        // Strings default to "", the two enums to their Unspecified values and the two
        // epoch-millisecond times to 0L. package, both points, tripDistanceMeters,
        // tripDurationSeconds and routeIsApproximate get no default, so a null reaches
        // createPartial as it is. All 21 values are passed by position, so their order must match
        // createPartial's parameter list.
        val msg = ActiveOrder.createPartial(orderId ?: "", type ?: ru.meltara.client.rider.v1.OrderType.OrderTypeUnspecified, status ?: ru.meltara.client.rider.v1.OrderStatus.OrderStatusUnspecified, pickup ?: "", destination ?: "", tripDistance ?: "", tripDuration ?: "", price ?: "", scheduledAtEpochMs ?: 0L, pickupEtaEpochMs ?: 0L, `package`, pickupComment ?: "", dropoffComment ?: "", customerPhone ?: "", pickupPoint, dropoffPoint, tripDistanceMeters, tripDurationSeconds, routeIsApproximate, partnerName ?: "", customerName ?: "")
        // The check is made on the built message, since initialization is reported by
        // ActiveOrder.isInitialized rather than by any property here.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
