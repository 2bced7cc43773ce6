/*
 * Renders the package-info booking step from BookPackageInfoViewModel's state and hands each edit,
 * blur, size tap and continue back to the view model. Error texts arrive in state as string
 * resources, so the screen only resolves them. Focus is driven by two state values. focusSignal
 * targets the description field and commentFocusNonce targets the comment field. The comment's
 * Done action and the bottom button both call onContinue, so either one submits the step.
 */
package ru.meltara.feature.book.packageinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import com.meltara.ui.UiRes
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.tabs.SegmentedControl
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.textfield.BaseTextField
import com.meltara.ui.continue_action
import com.meltara.ui.layout.CollapsingFormScreen
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_order_package
import com.meltara.ui.yol_order_package_comment
import com.meltara.ui.yol_order_package_description
import com.meltara.ui.yol_order_package_size
import com.meltara.ui.yol_order_package_size_l
import com.meltara.ui.yol_order_package_size_m
import com.meltara.ui.yol_order_package_size_s
import org.jetbrains.compose.resources.stringResource
import ru.meltara.domain.model.PackageSize
import ru.meltara.feature.book.BookCoordinator
import ru.meltara.feature.book.BookScreenEventHandler

/** The sizes offered, in the order of the segments. */
private val PackageSizes = listOf(PackageSize.S, PackageSize.M, PackageSize.L)

/**
 * Package step two: what is sent, its size and a comment for the courier.
 */
@Composable
fun BookPackageInfoScreen(
    coordinator: BookCoordinator,
    viewModel: BookPackageInfoViewModel,
) {
    // Each new state value recomposes the screen.
    val state by viewModel.state.collectAsState()
    // One-off events from the view model go to the booking coordinator.
    BookScreenEventHandler(viewModel.events, coordinator)

    // focusSignal is copied to a local val because state is a delegated property. After the null
    // check, the local lets focusSignal.key compile without a second nullable read.
    val focusSignal = state.focusSignal

    // The continue button has no enabled flag, so taps reach onContinue. onUnavailable is wired to
    // the view model as well.
    CollapsingFormScreen(
        title = stringResource(UiRes.string.yol_order_package),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onBack,
        bottomBar = {
            PrimaryButton(
                text = stringResource(UiRes.string.continue_action),
                onClick = viewModel::onContinue,
                modifier = Modifier.fillMaxWidth(),
                onUnavailable = viewModel::onUnavailable,
            )
        },
    ) {
        // The description takes focus on first opening, when there is no signal, or when the
        // signal names it. focusRequestKey is the pair of key and generation, so each request
        // forms a new key. For example, (Description, 1) and then (Description, 2) are two
        // separate requests. Any other field's signal gives Unit. Blur is reported only when focus
        // is lost.
        BaseTextField(
            value = state.description,
            onValueChange = viewModel::onDescription,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(UiRes.string.yol_order_package_description),
            error = state.descriptionError?.let { stringResource(it) },
            autoFocus = focusSignal == null || focusSignal.key == PackageInfoField.Description,
            focusRequestKey = focusSignal?.takeIf { it.key == PackageInfoField.Description }
                ?.let { it.key to it.generation } ?: Unit,
            imeAction = ImeAction.Next,
            // A valid description moves focus to the comment; the size needs no typing.
            proceedIme = viewModel::proceedDescription,
            onImeAction = viewModel::focusComment,
            onFocusChange = { focused -> if (!focused) viewModel.onDescriptionBlur() },
        )

        // indexOf returns -1 for a size missing from PackageSizes. takeIf turns -1 into null, and
        // ?: 1 then picks the middle segment. For example, S gives 0, L gives 2, and a missing
        // size gives 1. onSelect maps the segment index straight back through PackageSizes, so the
        // option strings must stay in the same order as that list.
        Column(verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs)) {
            // The size label is plain text, not part of the control.
            Text(
                text = stringResource(UiRes.string.yol_order_package_size),
                style = AspanTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                color = AspanTheme.colors.primaryText,
            )
            // Unspecified has no segment of its own and shows as the medium one, as on confirm.
            SegmentedControl(
                options = listOf(
                    stringResource(UiRes.string.yol_order_package_size_s),
                    stringResource(UiRes.string.yol_order_package_size_m),
                    stringResource(UiRes.string.yol_order_package_size_l),
                ),
                selectedIndex = PackageSizes.indexOf(state.size).takeIf { it >= 0 } ?: 1,
                onSelect = { index -> viewModel.onSize(PackageSizes[index]) },
            )
        }

        // Each focusComment request bumps the nonce, which is the key of a new focus request.
        BaseTextField(
            value = state.comment,
            onValueChange = viewModel::onComment,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(UiRes.string.yol_order_package_comment),
            autoFocus = state.commentFocusNonce > 0,
            focusRequestKey = state.commentFocusNonce,
            imeAction = ImeAction.Done,
            onImeAction = viewModel::onContinue,
        )
    }
}
