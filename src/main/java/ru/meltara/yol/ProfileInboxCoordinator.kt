/*
 * Adapts inbox callbacks to YolProfileCoordinator, sending back to its onBack and settings to its
 * notification settings screen.
 */
package ru.meltara.yol

import ru.meltara.feature.inbox.InboxCoordinator
import ru.meltara.feature.inbox.InboxOpenAction

class ProfileInboxCoordinator internal constructor(private val profileCoordinator: YolProfileCoordinator) : InboxCoordinator {
    override fun onBack() = profileCoordinator.onBack()
    override fun openSettings() = profileCoordinator.openNotificationSettings()
    override fun openItem(action: InboxOpenAction) {
        // Only OpenJob actions are handled; any other action does nothing.
        if (action is InboxOpenAction.OpenJob) profileCoordinator.openJobFromNotification(action.jobId)
    }
}
