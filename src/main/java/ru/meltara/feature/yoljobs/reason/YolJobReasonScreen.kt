package ru.meltara.feature.yoljobs.reason

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.meltara.ui.UiRes
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.loading.SelectableRowSkeleton
import com.meltara.ui.components.selection.SelectableRow
import com.meltara.ui.components.textfield.BaseTextField
import com.meltara.ui.job.reasonOptionsFor
import com.meltara.ui.job.toLabelRes
import com.meltara.ui.job.toReasonId
import com.meltara.ui.layout.CollapsingFormScreen
import com.meltara.ui.yol_cancel_reason_other_hint
import com.meltara.ui.yol_cancel_reason_title
import com.meltara.ui.yol_order_cancel
import com.meltara.ui.yol_reject_driver_confirm_action
import com.meltara.ui.yol_reject_reason_title
import org.jetbrains.compose.resources.stringResource
import ru.meltara.feature.yoljobs.YolJobReasonInputModel
import ru.meltara.feature.yoljobs.YolJobReasonKind
import ru.meltara.feature.yoljobs.YolJobsScreenEventHandler

/** Rows shown in place of the reasons until the job has arrived. */
private const val ReasonSkeletonRows = 4

/**
 * Reason for cancelling the order or rejecting its driver; "other" asks for a note. The reasons
 * come from the job's state, so they appear once the job is watched.
 */
@Composable
fun YolJobReasonScreen(
    inputModel: YolJobReasonInputModel,
    viewModel: YolJobReasonViewModel,
) {
    val state by viewModel.state.collectAsState()
    YolJobsScreenEventHandler(viewModel.events, inputModel.coordinator)

    val isCancel = inputModel.kind == YolJobReasonKind.Cancel
    // Read on every state change (reading ready here makes it so); ready turns true together with
    // the first job, so the set appears in the same pass.
    val reasonSet = if (state.ready) viewModel.reasonSet() else null

    CollapsingFormScreen(
        title = stringResource(
            if (isCancel) UiRes.string.yol_cancel_reason_title else UiRes.string.yol_reject_reason_title,
        ),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onBack,
        bottomBar = {
            PrimaryButton(
                text = stringResource(
                    if (isCancel) UiRes.string.yol_order_cancel else UiRes.string.yol_reject_driver_confirm_action,
                ),
                onClick = viewModel::onSubmit,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.ready && state.selectedReasonId != null,
                loading = state.loading,
                onUnavailable = viewModel::onUnavailable,
            )
        },
    ) {
        if (reasonSet == null) {
            repeat(ReasonSkeletonRows) { SelectableRowSkeleton() }
        } else {
            reasonOptionsFor(reasonSet).forEach { code ->
                val id = code.toReasonId()
                SelectableRow(
                    title = stringResource(code.toLabelRes()),
                    selected = state.selectedReasonId == id,
                    onClick = { viewModel.onReasonSelected(id) },
                )
            }
        }

        // The note field exists only while "other" is chosen; a failed submit focuses it.
        if (state.otherNoteVisible) {
            val focusSignal = state.focusSignal?.takeIf { it.key == YolJobReasonField.OtherNote }
            BaseTextField(
                value = state.otherReasonText,
                onValueChange = viewModel::onOtherReasonChanged,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(UiRes.string.yol_cancel_reason_other_hint),
                error = state.otherNoteError?.let { stringResource(it) },
                enabled = !state.loading,
                autoFocus = true,
                focusRequestKey = focusSignal?.let { it.key to it.generation } ?: Unit,
                imeAction = ImeAction.Done,
                onImeAction = viewModel::onSubmit,
            )
        }
    }
}
