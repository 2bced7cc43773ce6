/*
 * Checks that KSafeLocalStore over a KSafe built from the Robolectric application context returns
 * what it stored, falls back for keys never written, and keeps the phone number's digits out of
 * the files under filesDir/ksafe. It then builds fresh stores over fresh KSafe instances to show
 * that the writes and a later delete persist beyond the store that made them.
 */
package ru.meltara.data.storage

import android.content.Context
import eu.prirero.lib.ksafe.KSafe
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KSafeLocalStoreTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    @Test
    fun valuesRoundTripEncryptedAndOutliveTheStore() = runBlocking {
        val store = KSafeLocalStore(KSafe(context))
        store.putString(StorageKeys.PHONE, "+79280000001")
        store.putBoolean(StorageKeys.ONBOARDING_SEEN, true)

        assertEquals("+79280000001", store.getString(StorageKeys.PHONE))
        assertTrue(store.getBoolean(StorageKeys.ONBOARDING_SEEN))
        // PENDING_PHONE is never written: getString gives null, and getBoolean hands back the
        // caller's default, true here, instead of false.
        assertNull(store.getString(StorageKeys.PENDING_PHONE))
        assertTrue(store.getBoolean(StorageKeys.PENDING_PHONE, defaultValue = true))
        // Written encrypted: the number appears nowhere in the files.
        val onDisk = File(context.filesDir, "ksafe").walk().filter { it.isFile }.joinToString { it.readText() }
        // The search drops the leading plus, so the number is caught even if it were stored
        // without it.
        assertFalse(onDisk.contains("79280000001"))

        val reopened = KSafeLocalStore(KSafe(context))
        assertEquals("+79280000001", reopened.getString(StorageKeys.PHONE))
        reopened.delete(StorageKeys.PHONE)
        assertNull(reopened.getString(StorageKeys.PHONE))
        // A third store, built after the delete, still reads null, so the delete reached storage
        // and not only the reopened instance.
        assertNull(KSafeLocalStore(KSafe(context)).getString(StorageKeys.PHONE))
        // ONBOARDING_SEEN, written by the first store, is still true, so the delete removed only
        // PHONE.
        assertTrue(KSafeLocalStore(KSafe(context)).getBoolean(StorageKeys.ONBOARDING_SEEN))
    }
}
