/*
 * Holds a booking draft as a flat value, keeping pickup and dropoff as optional JSON strings.
 */
package ru.meltara.database.entity

data class BookDraftEntity(
    val id: String = CURRENT_ID,
    val mode: String,
    val pickupJson: String? = null,
    val dropoffJson: String? = null,
    val scheduledAtEpochMs: Long = 0L,
    val receiverName: String = "",
    val receiverPhone: String = "",
    val packageDescription: String = "",
    val packageSize: String = "M",
    val packageComment: String = "",
) {
    companion object {
        /**
         * Default id, so drafts built without one share this key.
         */
        const val CURRENT_ID = "current"
    }
}
