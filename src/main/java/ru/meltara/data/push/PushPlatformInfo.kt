/*
 * Describes the push platform, with the APNs topic and sandbox flag defaulting to null and false.
 */
package ru.meltara.data.push

import ru.meltara.api.notification.PushPlatformDto

data class PushPlatformInfo(
    val platform: PushPlatformDto,
    val apnsTopic: String? = null,
    val apnsSandbox: Boolean = false,
)
