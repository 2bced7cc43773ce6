// Stands in for the KSafe library's write modes (eu.prirero.lib.ksafe.KSafeWriteMode).
package eu.prirero.lib.ksafe

sealed interface KSafeWriteMode {
    /** Stored as plain JSON text. */
    data object Plain : KSafeWriteMode

    data class Encrypted(
        val protection: KSafeProtection = KSafeProtection.DEFAULT,
        val requireUnlockedDevice: Boolean = false,
    ) : KSafeWriteMode
}
