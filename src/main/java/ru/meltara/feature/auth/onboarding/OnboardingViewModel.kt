/*
 * Moves through onboarding pages on Continue. Continuing past the last page, or skipping, marks
 * onboarding as seen and then emits Finished. Page state is a StateFlow; one-shot events use a
 * SharedFlow without replay.
 */
package ru.meltara.feature.auth.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import ru.meltara.domain.usecase.MarkOnboardingSeenUseCase

/**
 * ViewModel for Onboarding screen.
 */
internal class OnboardingViewModel(
    private val markOnboardingSeen: MarkOnboardingSeenUseCase,
    /** The ViewModel doesn't own page data; the total page count is injected so
     * [OnboardingUiState.isLast] stays accurate when the composable passes a value
     * derived from the input model's onboarding pages. */
    private val pageCount: Int = DefaultPageCount
) : ViewModel() {
    /**
     * Clamped so a page count of zero or less still gives index 0; with 3 pages the last index is
     * 2.
     */
    private val lastPageIndex = (pageCount - 1).coerceAtLeast(0)

    /**
     * Starts on page 0, already last when there is at most one page.
     */
    private val _uiState = MutableStateFlow(
        OnboardingUiState(isLast = lastPageIndex == 0)
    )
    val state: StateFlow<OnboardingUiState> = _uiState.asStateFlow()

    /**
     * Without replay, a later collector never sees an old Finished; the one-slot buffer with
     * DROP_OLDEST keeps emit from suspending when nobody collects.
     */
    private val _events = MutableSharedFlow<OnboardingEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<OnboardingEvent> = _events.asSharedFlow()

    fun onContinue() {
        val currentPage = _uiState.value.page
        // With 3 pages, Continue on page 1 moves to page 2 and sets isLast; on page 2 it finishes.
        if (currentPage < lastPageIndex) {
            val next = currentPage + 1
            _uiState.update { it.copy(page = next, isLast = next == lastPageIndex) }
        } else {
            finish()
        }
    }

    fun onSkip() {
        finish()
    }

    private fun finish() {
        // Finished is emitted only after the use case returns; if it throws, nothing is emitted.
        viewModelScope.launch {
            markOnboardingSeen()
            _events.emit(OnboardingEvent.Finished)
        }
    }

    companion object {
        const val DefaultPageCount: Int = 3
    }
}
