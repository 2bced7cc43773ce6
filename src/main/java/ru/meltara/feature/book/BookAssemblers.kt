/*
 * Each function resolves its screen's view model through Koin and hands it, with the caller's
 * BookCoordinator, to the matching screen of the booking flow. The coordinator is passed through
 * unchanged, so screens report navigation only to what the caller supplies.
 */
package ru.meltara.feature.book

import androidx.compose.runtime.Composable
import org.koin.androidx.compose.koinViewModel
import ru.meltara.feature.book.confirm.BookConfirmScreen
import ru.meltara.feature.book.confirm.BookConfirmViewModel
import ru.meltara.feature.book.packageinfo.BookPackageInfoScreen
import ru.meltara.feature.book.packageinfo.BookPackageInfoViewModel
import ru.meltara.feature.book.receiver.BookReceiverScreen
import ru.meltara.feature.book.receiver.BookReceiverViewModel

@Composable
fun BookReceiverAssembler(coordinator: BookCoordinator) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recomposition reuses
    // it rather than creating another.
    val viewModel: BookReceiverViewModel = koinViewModel()
    BookReceiverScreen(coordinator, viewModel)
}

@Composable
fun BookPackageInfoAssembler(coordinator: BookCoordinator) {
    val viewModel: BookPackageInfoViewModel = koinViewModel()
    BookPackageInfoScreen(coordinator, viewModel)
}

@Composable
fun BookConfirmAssembler(coordinator: BookCoordinator) {
    val viewModel: BookConfirmViewModel = koinViewModel()
    BookConfirmScreen(coordinator, viewModel)
}
