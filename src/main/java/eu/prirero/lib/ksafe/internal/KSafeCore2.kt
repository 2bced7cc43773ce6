/*
 * Returns the metadata manager's legacyEncryptedRawKey as a bound function reference.
 */
package eu.prirero.lib.ksafe.internal

internal fun KSafeCore.KSafeCore(kSafeMetadataManager: KeySafeMetadataManager): (rawKey: String) -> String {
        return kSafeMetadataManager::legacyEncryptedRawKey
    }
