/*
 * Holds the booking confirmation screen's state: the draft, route estimate results with loading
 * and failure flags, optional scheduled date and time with validation errors, and focus and dialog
 * signals.
 */
package ru.meltara.feature.book.confirm

import org.jetbrains.compose.resources.StringResource

import ru.meltara.domain.model.Stop
import ru.meltara.feature.book.BookDraft
import ru.meltara.form.FocusSignal

data class BookConfirmUiState(
    val draft: BookDraft = BookDraft(),
    val submitting: Boolean = false,
    val estimateLoading: Boolean = false,
    val estimateFailed: Boolean = false,
    val distanceMeters: Long? = null,
    val durationSeconds: Long? = null,
    val fareMinor: Long? = null,
    val routeGeoJson: String? = null,
    val routeIsApproximate: Boolean = false,
    val scheduleSelected: Boolean = false,
    val date: String = "",
    val time: String = "",
    val dateError: StringResource? = null,
    val timeError: StringResource? = null,
    val focusSignal: FocusSignal? = null,
    val notificationsSettingsDialog: Boolean = false,
) {
    /**
     * Confirmation is allowed only when no submit is in flight and both pickup and dropoff have a
     * point.
     */
    val canConfirm: Boolean get() =
        !submitting && draft.pickup?.point != null && draft.dropoff?.point != null
}
