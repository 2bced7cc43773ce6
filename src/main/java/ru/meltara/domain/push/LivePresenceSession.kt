/*
 * Sends presence updates to the surface, showing a presence only while the auth repository reports
 * a user session, and clearing it on null, on an error, or on a session-lost event. Both streams
 * are merged and then de-duplicated, so repeated equal values reach the surface once. start() runs
 * one collector in the given scope.
 */
package ru.meltara.domain.push

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import ru.meltara.domain.model.SessionLostCause
import ru.meltara.domain.repository.AuthRepository

/**
 * Проецирует [LivePresence] в [LivePresenceSurface].
 *
 * Сессия пропала → presence очищается.
 *
 * Нет пользовательской сессии → presence тоже не показываем.
 */
public class LivePresenceSession(
    private val source: Flow<LivePresence?>,
    private val surface: LivePresenceSurface,
    private val auth: AuthRepository,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {
    /**
     * Holds the running collector so start can tell whether one is already active.
     */
    private var job: Job? = null

    public fun start() {
        // Once the collector has completed or been cancelled, a new call launches a fresh one.
        if (job?.isActive == true) return
        // An error from the source or from hasUserSession emits null and ends only that branch,
        // while session-lost events keep clearing the surface.
        job = scope.launch {
            // Presence пропускается только при живой сессии (hasUserSession()); sessionLost → обрыв presence.
            merge(
                source
                    .map { presence ->
                        if (presence != null && auth.hasUserSession()) presence else null
                    }
                    .catch { emit(null) },
                auth.observeSessionLost().map<SessionLostCause, LivePresence?> { null },
            )
                .distinctUntilChanged()
                .collect { presence ->
                    if (presence == null) surface.clear() else surface.show(presence)
                }
        }
    }
}
