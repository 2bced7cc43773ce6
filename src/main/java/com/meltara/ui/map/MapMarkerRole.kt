/*
 * Semantic marker kinds; toStyle maps each one to a library marker style.
 */
package com.meltara.ui.map

enum class MapMarkerRole {
    Pickup, Dropoff, Customer, Executor, DeviceLocation, IntermediateStop;
}
