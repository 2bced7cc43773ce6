@file:JvmName("RecalledOfferTrayKt")

package ru.meltara.data.push

/**
 * Отбрасывать ли входящий пуш: тип `new_available_order` и для jobId
 * есть живая запись в [recalled]. Живёт здесь, чтобы правило можно
 * было покрыть тестом.
 */
fun shouldDropNewOrderPush(type: String?, jobId: String?, recalled: RecalledOfferTray, nowMs: Long): Boolean {
    // Any other push type is never dropped, even when its jobId is recalled.
    if (type != "new_available_order") return false
    return recalled.contains(jobId, nowMs)
}

/** Whether [payloadJobId]/[threadId] refers to the given job. */
fun matchesJobTray(jobId: String, payloadJobId: String?, threadId: String?): Boolean {
    // A blank jobId would otherwise match a blank payloadJobId.
    if (jobId.isBlank()) return false
    return payloadJobId == jobId || threadId == "aspan_job_$jobId"
}
