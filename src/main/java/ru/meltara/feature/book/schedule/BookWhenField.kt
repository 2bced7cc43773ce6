/*
 * Form keys for the booking schedule step, each carrying the string id used on the wire.
 */
package ru.meltara.feature.book.schedule

import ru.meltara.form.FieldKey

sealed class BookWhenField(override val wireId: String) : FieldKey {
    data object ScheduleSelected : BookWhenField("schedule_selected")

    data object Date : BookWhenField("date")

    data object Time : BookWhenField("time")
}
