/*
 * Declares the navigation callbacks the profile feature calls to open its sections, go back, or
 * open a job from a notification.
 */
package ru.meltara.yol.profile

interface ProfileCoordinator {
    fun openNotificationSettings()
    fun openAddresses()
    fun openNotifications()
    fun openSettings()
    fun openSupport()
    fun openAbout()
    fun openDeleteAccount()
    fun onBack()
    /** Открывает задание по `jobId` из уведомления. */
    fun openJobFromNotification(jobId: String): Unit
}
