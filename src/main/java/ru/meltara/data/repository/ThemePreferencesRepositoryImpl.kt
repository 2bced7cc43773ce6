/*
 * Keeps the appearance mode in a state flow that is loaded from the local store on first use,
 * whether that use is observing or setting. observe loads first and then emits the current mode
 * and every later change. setMode also loads first, then writes the mode's enum name to the store
 * before publishing it to collectors.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.meltara.data.storage.LocalStore
import ru.meltara.domain.model.AppearanceMode
import ru.meltara.domain.repository.ThemePreferencesRepository

class ThemePreferencesRepositoryImpl(
    private val store: LocalStore,
) : ThemePreferencesRepository {

    /**
     * Holds System only until ensureLoaded replaces it, and both public methods load before using
     * it.
     */
    private val mode = MutableStateFlow(AppearanceMode.System)
    private val mutex = Mutex()
    private var loaded = false

    override fun observe(): Flow<AppearanceMode> = flow {
        ensureLoaded()
        // A state flow conflates values, so a slow collector may see only the latest of several
        // quick setMode calls.
        mode.collect { emit(it) }
    }

    override suspend fun setMode(mode: AppearanceMode) {
        ensureLoaded()
        store.putString(KEY_APPEARANCE_MODE, mode.name)
        this.mode.value = mode
    }

    // Reads the stored mode once; checked again under the lock so concurrent callers load only once.
    private suspend fun ensureLoaded() {
        if (loaded) return
        mutex.withLock {
            if (loaded) return
            val raw = store.getString(KEY_APPEARANCE_MODE)
            // Matching is by exact enum name, so a missing (null) or unrecognised stored value
            // gives System.
            val parsed = AppearanceMode.entries.firstOrNull { it.name == raw } ?: AppearanceMode.System
            mode.value = parsed
            loaded = true
        }
    }

    private companion object {
        const val KEY_APPEARANCE_MODE: String = "appearance_mode"
    }
}
