// Stands in for the KSafe library's public entry point (eu.prirero.lib.ksafe.KSafe), an encrypted
// key-value store. Values live in a file under the app's files directory; the encryption keys,
// which the library keeps in the Android Keystore, are kept in a plain key file here because
// Robolectric has no Keystore.
package eu.prirero.lib.ksafe

import android.content.Context
import eu.prirero.lib.ksafe.internal.KSafeCore
import java.io.File

class KSafe(context: Context) {
    val core: KSafeCore = KSafeCore(File(context.filesDir, "ksafe"))

    /** Removes the value and its metadata; a missing key is no error. */
    suspend fun delete(key: String) = core.delete(key)
}
