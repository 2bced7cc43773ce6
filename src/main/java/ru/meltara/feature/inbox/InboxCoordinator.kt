/*
 * Declares the navigation actions that the inbox screen hands off to its host.
 */
package ru.meltara.feature.inbox

interface InboxCoordinator {
    fun openItem(action: InboxOpenAction)
    fun onBack()
    fun openSettings()
}
