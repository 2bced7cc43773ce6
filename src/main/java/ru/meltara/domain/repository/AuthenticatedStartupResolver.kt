/*
 * Picks the start screen for a signed-in user; resolveFromCache runs the full resolve unless an
 * implementation overrides it.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.StartupDestination

interface AuthenticatedStartupResolver {
    suspend fun resolve(): StartupDestination

    /** По умолчанию совпадает с [resolve]. */
    suspend fun resolveFromCache(): StartupDestination = resolve()
}
