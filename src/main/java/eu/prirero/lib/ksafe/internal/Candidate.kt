/*
 * Holds one stored entry's keys, Base64 ciphertext and protection level.
 */
package eu.prirero.lib.ksafe.internal

import eu.prirero.lib.ksafe.KSafeProtection

internal data class Candidate(
	val rawKey: String,
	val userKey: String,
	val ciphertextB64: String,
	val protection: KSafeProtection
)
