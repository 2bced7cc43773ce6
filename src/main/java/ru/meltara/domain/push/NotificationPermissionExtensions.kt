@file:JvmName("NotificationPermissionGatewayKt")

package ru.meltara.domain.push

/** Разрешено показывать уведомления ([NotificationPermissionStatus.Granted]). */
val NotificationPermissionStatus.isGranted: Boolean
    get() = this == NotificationPermissionStatus.Granted

/**
 * [NotificationPermissionStatus.NotDetermined] — запрашиваем разрешение и возвращаем, выдано ли оно;
 * denied не спрашиваем; granted — сразу true.
 */
suspend fun NotificationPermissionGateway.ensureGranted(): Boolean = when (currentStatus()) {
    NotificationPermissionStatus.Granted -> true
    // Only NotDetermined prompts. A prompt that ends in any status other than Granted yields
    // false.
    NotificationPermissionStatus.NotDetermined -> requestPermission() == NotificationPermissionStatus.Granted
    // Returns false without asking again.
    NotificationPermissionStatus.Denied -> false
}
