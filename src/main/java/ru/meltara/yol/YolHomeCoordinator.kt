/*
 * Turns home-screen actions into navigation: taxi and package orders open the address picker's
 * book flow with their book mode, while opening a job or the orders list first puts the job or the
 * Active filter into a pending store and then navigates.
 */
package ru.meltara.yol

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobListFilter
import ru.meltara.feature.book.BookDraftStore
import ru.meltara.feature.book.BookMode
import ru.meltara.feature.home.HomeCoordinator
import ru.meltara.feature.yoljobs.YolJobsRoute
import ru.meltara.feature.yoljobs.details.PendingClientJobStore
import ru.meltara.feature.yoljobs.list.PendingJobsListFilter
import ru.meltara.navigation.Navigator

class YolHomeCoordinator(
    private val navigator: Navigator,
    private val draftStore: BookDraftStore,
    private val addressPicker: YolAddressPickerCoordinator,
) : HomeCoordinator {

    override fun onOrderTaxi() {
        addressPicker.openBookFlow(BookMode.Taxi)
    }

    override fun onOrderPackage() {
        addressPicker.openBookFlow(BookMode.Package)
    }

    override fun onOpenJob(job: ClientJob) {
        // This must happen before navigating, so the details screen, which is given only the id,
        // can find the job once it opens.
        PendingClientJobStore.put(job)
        navigator.navigate(YolJobsRoute.Details(jobId = job.id))
    }

    override fun onOpenOrders() {
        PendingJobsListFilter.put(ClientJobListFilter.Active)
        navigator.navigate(YolJobsRoute.List)
    }
}
