// Stands in for the KSafe library's protection levels (eu.prirero.lib.ksafe.KSafeProtection).
package eu.prirero.lib.ksafe

enum class KSafeProtection {
    /** Encrypted under the store's shared master key. */
    DEFAULT,

    /** Encrypted under a key of its own; no secure hardware exists under Robolectric. */
    HARDWARE_ISOLATED,
}
