package ru.meltara.data.push

/** Фиксированные теги уведомлений: одна тень на заказ, повторные пуши её обновляют. */
internal object PushNotificationSlots {
    /**
     * The id is always 0 and only the tag tells jobs apart. For example, job "42" posts under the
     * tag "aspan_job_42".
     */
    const val SLOT_ID = 0

    fun jobTag(jobId: String): String = "aspan_job_$jobId"
}
