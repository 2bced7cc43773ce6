package ru.meltara.feature.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Экран «Входящие». View только рисует стейт и шлёт клики; открытие, переход
 * в настройки и возврат назад идут vm-событиями. Массовое «прочитать все» отсутствует.
 */
class InboxViewModel(private val feed: InboxFeed) : ViewModel() {

    val state: StateFlow<InboxUiState> =
        feed.observe().map { InboxUiState(items = it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), InboxUiState())

    // Буферизуемые vm-события: капаем на [EVENT_CAPACITY] и при переполнении отбрасываем
    // самые старые — отправитель не приостанавливается.
    private val _events = MutableSharedFlow<InboxEvent>(
        extraBufferCapacity = EVENT_CAPACITY,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<InboxEvent> = _events.asSharedFlow()

    // Гард от двойного открытия: повторный клик не должен дважды эмитить OpenItem.
    // Сбрасывается только в finally.
    private var opening = false

    /** Экран показан → одним авто-шагом помечаем видимые непрочитанные как прочитанные. */
    fun onOpened() {
        viewModelScope.launch {
            val unread = state.value.items.filter { !it.read }.map { it.id }
            if (unread.isNotEmpty()) feed.markRead(unread)
        }
    }

    fun onItemClick(item: InboxItemUi) {
        val action = item.openAction ?: return
        // Гард: пока предыдущий OpenItem не отправлен, второе нажатие игнорируется.
        if (opening) return
        viewModelScope.launch {
            try {
                opening = true
                _events.emit(InboxEvent.OpenItem(action))
            } finally {
                opening = false
            }
        }
    }

    fun onOpenSettings() {
        viewModelScope.launch { _events.emit(InboxEvent.OpenSettings) }
    }

    fun onBack() {
        viewModelScope.launch { _events.emit(InboxEvent.Back) }
    }

    private companion object {
        const val EVENT_CAPACITY = 8
    }
}
