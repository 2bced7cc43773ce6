/*
 * Maps jobs-screen actions to navigation: going back, job details, reason screens and ordering
 * again.
 */
package ru.meltara.yol

import ru.meltara.feature.book.BookMode
import ru.meltara.feature.home.HomeRoute
import ru.meltara.feature.yoljobs.YolJobReasonKind
import ru.meltara.feature.yoljobs.YolJobsCoordinator
import ru.meltara.feature.yoljobs.YolJobsRoute
import ru.meltara.navigation.Navigator

class YolJobsCoordinatorImpl(
    private val navigator: Navigator,
    private val addressPicker: YolAddressPickerCoordinator,
) : YolJobsCoordinator {

    override fun onBack() {
        navigator.goBack()
    }

    override fun onOpenJob(jobId: String) {
        navigator.navigate(YolJobsRoute.Details(jobId))
    }

    override fun onOpenReason(jobId: String, kind: YolJobReasonKind) {
        navigator.navigate(YolJobsRoute.Reason(jobId, kind))
    }

    override fun onOrderAgain() {
        // The home stack is reset first so that the taxi book flow opens over the home root, not
        // over screens left on the home stack.
        clearHomeStack()
        navigator.navigate(HomeRoute.Home)
        addressPicker.openBookFlow(BookMode.Taxi)
    }

    // Pops the home back stack down to its root entry.
    private fun clearHomeStack() {
        val homeStack = navigator.state.backStacks[HomeRoute.Home] ?: return
        // The loop stops at one entry: a stack of three entries loses two and keeps its root, and
        // a missing, empty or single-entry stack is left as it is.
        while (homeStack.size > 1) {
            homeStack.removeLastOrNull()
        }
    }
}
