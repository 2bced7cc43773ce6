package com.meltara.ui.order

/** Driver en-route ETA line state. */
sealed interface DriverPickupEtaDisplay {
    data object Now : DriverPickupEtaDisplay
    /**
     * Whole minutes; Now and Expired are separate states, not minute values.
     */
    data class Remaining(val minutes: Int) : DriverPickupEtaDisplay
    data object Expired : DriverPickupEtaDisplay
}
