/*
 * Wires the book flow into Koin so that its three step ViewModels share a single draft store. The
 * confirm step also resolves its trip, package and permission dependencies from the same graph.
 */
package ru.meltara.feature.book.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ru.meltara.feature.book.BookDraftStore
import ru.meltara.feature.book.confirm.BookConfirmViewModel
import ru.meltara.feature.book.packageinfo.BookPackageInfoViewModel
import ru.meltara.feature.book.receiver.BookReceiverViewModel

/** Koin module for the book flow ([BookDraftStore] singleton + the three per-step ViewModels). */
val bookModule = module {
    // Using single makes every step read and write the same draft instance, so values entered in
    // one step are still there in the next.
    single { BookDraftStore(repository = get()) }
    viewModel { BookReceiverViewModel(draftStore = get()) }
    viewModel { BookPackageInfoViewModel(draftStore = get()) }
    // Each get() throws at creation time if no matching definition is registered.
    viewModel {
        BookConfirmViewModel(
            draftStore = get(),
            createTaxi = get(),
            createPackage = get(),
            estimateTrip = get(),
            notificationPermission = get(),
        )
    }
}
