/*
 * Moves the booking flow through the package steps and, once a job exists, to its details.
 */
package ru.meltara.yol

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import ru.meltara.feature.book.BookCoordinator
import ru.meltara.feature.book.BookRoute
import ru.meltara.feature.home.HomeRoute
import ru.meltara.feature.yoljobs.YolJobsRoute
import ru.meltara.navigation.Navigator

class YolBookCoordinator(
    private val navigator: Navigator,
) : BookCoordinator {

    override fun onBack() = navigator.goBack()

    override fun onJobCreated(jobId: String) {
        // Trims the home tab's stack to its root before showing the job.
        clearHomeStack()
        navigator.navigate(YolJobsRoute.Details(jobId))
    }

    override fun onPackageReceiverCompleted() {
        navigator.navigate(BookRoute.PackageInfo)
    }

    override fun onPackageInfoCompleted() {
        navigator.navigate(BookRoute.PackageConfirm)
    }

    // Leaves only the root entry of the home tab's back stack.
    private fun clearHomeStack() {
        @Suppress("UNCHECKED_CAST")
        val stack = navigator.state.backStacks[HomeRoute.Home] as NavBackStack<NavKey>? ?: return
        // Stops at one entry, and an empty stack is left as it is.
        while (stack.size > 1) stack.removeLastOrNull()
    }
}
