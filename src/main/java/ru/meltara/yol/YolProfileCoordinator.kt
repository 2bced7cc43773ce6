package ru.meltara.yol

import ru.meltara.feature.account.AccountCoordinator
import ru.meltara.feature.account.AccountRoute
import ru.meltara.feature.addresses.AddressesRoute
import ru.meltara.feature.nogaimap.GeoDataCoordinator
import ru.meltara.feature.nogaimap.NogaiMapCoordinator
import ru.meltara.feature.nogaimap.NogaiMapRoute
import ru.meltara.feature.yoljobs.YolJobsRoute
import ru.meltara.navigation.Navigator
import ru.meltara.yol.main.YolMainRoute
import ru.meltara.yol.profile.ProfileCoordinator

/**
 * One coordinator serves the profile, account, geo-data and offline map screens, so every one of
 * them navigates through the same navigator.
 */
class YolProfileCoordinator(
    private val navigator: Navigator,
) : ProfileCoordinator, AccountCoordinator, GeoDataCoordinator, NogaiMapCoordinator {

    override fun openDeleteAccount() {
        navigator.navigate(AccountRoute.DeleteConfirm)
    }

    /**
     * Cancelling only pops the confirmation screen pushed by openDeleteAccount.
     */
    override fun onDeleteCancelled() {
        navigator.goBack()
    }

    /**
     * Nothing to navigate: deletion ends the session, and App's session-lost path takes the app to
     * the phone screen.
     */
    override fun onAccountDeleted() {
    }

    override fun openAddresses() {
        navigator.navigate(AddressesRoute.List)
    }

    override fun openNotifications() {
        navigator.navigate(YolMainRoute.Notifications)
    }

    override fun openNotificationSettings() {
        navigator.navigate(YolMainRoute.NotificationSettings)
    }

    /**
     * Opens details by id alone. Unlike the home screen's onOpenJob, nothing is put in
     * PendingClientJobStore first.
     */
    override fun openJobFromNotification(jobId: String) {
        navigator.navigate(YolJobsRoute.Details(jobId))
    }

    override fun openSupport() {
        navigator.navigate(YolMainRoute.Support)
    }

    override fun openAbout() {
        navigator.navigate(YolMainRoute.About)
    }

    override fun openSettings() {
        navigator.navigate(YolMainRoute.Settings)
    }

    override fun openGeoData() {
        navigator.navigate(NogaiMapRoute.GeoData)
    }

    override fun onBack() {
        navigator.goBack()
    }
}
