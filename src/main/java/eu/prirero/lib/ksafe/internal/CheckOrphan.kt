/*
 * Tests one stored entry by trying to decrypt it while holding a permit from the shared semaphore,
 * then sorts any failure by its message text.
 */
package eu.prirero.lib.ksafe.internal

import java.util.concurrent.CancellationException

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

// Returns the candidate when decrypting it fails because its key is missing, otherwise null
internal suspend fun checkOrphan(
	gate: Semaphore,
	core: KSafeCore,
	candidate: Candidate
): Candidate? = gate.withPermit {
	try {
		val alias = core.aliasForRead(candidate.userKey, candidate.protection)
		val data = b64Decode(candidate.ciphertextB64)
		core.engine.decryptSuspend(alias, data)
		null
	} catch (t: Throwable) {
		// Cancellation is rethrown so that a cancelled scan stops instead of counting as not
		// orphaned.
		if (t is CancellationException) throw t
		val msg = t.message ?: ""
		if (
			msg.contains("No encryption key found", ignoreCase = true) ||
			msg.contains("key not found", ignoreCase = true)
		) {
			candidate
		} else {
			// Any other error message gives null, the same result as a successful decrypt.
			null
		}
	}
}
