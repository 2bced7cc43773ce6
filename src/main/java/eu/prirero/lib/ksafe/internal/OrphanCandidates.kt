/*
 * Checks all candidates at once with one async each, lets the shared semaphore limit parallel
 * decrypts, and keeps the orphaned ones in input order.
 */
package eu.prirero.lib.ksafe.internal

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

internal suspend fun orphanCandidates(
	candidates: List<Candidate>,
	gate: Semaphore,
	core: KSafeCore,
): List<Candidate> =
	coroutineScope {
		candidates
			.map { candidate -> async { checkOrphan(gate, core, candidate) } }
			.awaitAll()
			.filterNotNull()
	}
