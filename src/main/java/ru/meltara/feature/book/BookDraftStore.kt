package ru.meltara.feature.book

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import ru.meltara.domain.repository.ClientBookDraftRepository

/**
 * State-holder черновика бронирования. Черновик пишется через [ClientBookDraftRepository],
 * а при создании загружается из него.
 */
class BookDraftStore(
    private val repository: ClientBookDraftRepository,
) {
    /**
     * SupervisorJob keeps one failed load or save from cancelling the scope, so later writes still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val _draft = MutableStateFlow(BookDraft())
    val draft: StateFlow<BookDraft> = _draft.asStateFlow()

    /** Keeps repository writes in the order they were issued. */
    private val writeMutex = Mutex()

    @Volatile
    private var touched = false

    init {
        scope.launch {
            // Until this load finishes, draft holds the empty default; a saved draft then replaces
            // the value whole, unless the draft was already changed here.
            repository.get()?.let { saved ->
                _draft.update { current -> if (touched) current else saved.toFeature() }
            }
        }
    }

    /** Новое бронирование: начинается с режима [mode] и пустых адресов. */
    fun reset(mode: BookMode) {
        touched = true
        _draft.value = BookDraft(mode = mode)
        persist()
    }

    /**
     * MutableStateFlow.update may rerun block on contention, so block should have no side effects.
     */
    fun update(block: (BookDraft) -> BookDraft) {
        touched = true
        _draft.update(block)
        persist()
    }

    /** Возвращает черновик в исходное состояние и удаляет сохранённый. */
    fun clear() {
        touched = true
        _draft.value = BookDraft()
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            writeMutex.withLock { withContext(Dispatchers.Default) { repository.clear() } }
        }
    }

    private fun persist() {
        // Read here rather than inside the coroutine, so the saved value is the state right after
        // this change.
        val snapshot = _draft.value
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            writeMutex.withLock { withContext(Dispatchers.Default) { repository.save(snapshot.toDomain()) } }
        }
    }
}
