/*
 * Implements the account profile-setup callback by calling the app coordinator's showMain.
 */
package ru.meltara.yol

import ru.meltara.feature.account.AccountProfileSetupCoordinator

internal class YolAccountProfileSetupCoordinator(private val app: YolAppCoordinator) : AccountProfileSetupCoordinator {
    override fun onProfileSetupCompleted() {
        app.showMain()
    }
}
