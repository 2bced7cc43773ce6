/*
 * Intent extra keys shared by the notification tap intent and its reader.
 */
package ru.meltara.data.push

object PushExtras {
    const val JOB_ID = "job_id"
    const val APP_ID = "app_id"
    const val TYPE = "type"
    const val EVENT_ID = "event_id"
    const val TITLE = "title"
    const val BODY = "body"
}
