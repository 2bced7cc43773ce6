/*
 * Reports the Android platform, with no APNs topic and sandbox off.
 */
package ru.meltara.data.push

import ru.meltara.api.notification.PushPlatformDto

fun currentPushPlatformInfo(): PushPlatformInfo = PushPlatformInfo(platform = PushPlatformDto.Android)
