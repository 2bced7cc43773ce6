/*
 * Gathers the string resources for client-facing job status lines into one object, so callers use
 * a named property instead of the generated resource accessor. Several states come in per-kind
 * pairs: taxi and package wording for arriving, arrived and in-progress; driver and courier
 * wording for assigned and arriving soon; and separate trip and delivery completion texts.
 */
package com.meltara.ui.order

import com.meltara.ui.UiRes
import com.meltara.ui.yol_order_courier_arrives_soon
import com.meltara.ui.yol_order_courier_assigned
import com.meltara.ui.yol_order_courier_at_recipient
import com.meltara.ui.yol_order_delivery_completed
import com.meltara.ui.yol_order_driver_arrived_package
import com.meltara.ui.yol_order_driver_arrived_taxi
import com.meltara.ui.yol_order_driver_arrives_in
import com.meltara.ui.yol_order_driver_arrives_in_about
import com.meltara.ui.yol_order_driver_arrives_soon
import com.meltara.ui.yol_order_driver_arriving_package
import com.meltara.ui.yol_order_driver_arriving_taxi
import com.meltara.ui.yol_order_driver_assigned
import com.meltara.ui.yol_order_in_progress_package
import com.meltara.ui.yol_order_in_progress_taxi
import com.meltara.ui.yol_order_trip_completed
import com.meltara.ui.yol_status_arrived_at_destination
import com.meltara.ui.yol_status_canceled
import com.meltara.ui.yol_status_requested

/**
 * Each property holds a resource reference taken from UiRes.string, not localized text, so it can
 * be stored, for example in ClientJobPresentation.headlineRes, and turned into a string later.
 */
internal object ClientJobStatusCopy {
    val requested = UiRes.string.yol_status_requested
    val driverAssigned = UiRes.string.yol_order_driver_assigned
    val courierAssigned = UiRes.string.yol_order_courier_assigned
    /**
     * Two separate arrival-time phrasings exist, this one and driverArrivesIn, and neither has a
     * courier or package variant.
     */
    val driverArrivesInAbout = UiRes.string.yol_order_driver_arrives_in_about
    val driverArrivesSoon = UiRes.string.yol_order_driver_arrives_soon
    val courierArrivesSoon = UiRes.string.yol_order_courier_arrives_soon
    val driverArrivingTaxi = UiRes.string.yol_order_driver_arriving_taxi
    val driverArrivingPackage = UiRes.string.yol_order_driver_arriving_package
    val driverArrivesIn = UiRes.string.yol_order_driver_arrives_in
    val driverArrivedTaxi = UiRes.string.yol_order_driver_arrived_taxi
    val driverArrivedPackage = UiRes.string.yol_order_driver_arrived_package
    val inProgressTaxi = UiRes.string.yol_order_in_progress_taxi
    val inProgressPackage = UiRes.string.yol_order_in_progress_package
    val arrivedAtDestination = UiRes.string.yol_status_arrived_at_destination
    val courierAtRecipient = UiRes.string.yol_order_courier_at_recipient
    val tripCompleted = UiRes.string.yol_order_trip_completed
    val deliveryCompleted = UiRes.string.yol_order_delivery_completed
    val canceled = UiRes.string.yol_status_canceled
}
