/*
 * Registers a Koin singleton DeviceIdProvider whose id is resolved once, when it is constructed.
 * The trimmed ANDROID_ID is used unless it is empty or in a rejected set. Otherwise a UUID is read
 * from, or created in, a file under noBackupFilesDir. File access is serialized by a shared lock,
 * and a new id is written to a temp file and then renamed, with a direct write if the rename
 * fails.
 */
package ru.meltara.data.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.io.File
import java.util.UUID
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

val devicePlatformModule: Module =
    module {
        single<DeviceIdProvider> {
            AndroidDeviceIdProvider(androidApplication())
        }
    }

/**
 * Checked against the lowercased id, so entries must be lowercase.
 */
private val UnusableAndroidIds =
    setOf(
        "unknown-android",
        "9774d56d682e549c",
        "0000000000000000",
    )

private class AndroidDeviceIdProvider(
    context: Context,
) : DeviceIdProvider {
    // Resolved eagerly, so each deviceId() call returns this cached value without touching
    // settings or disk.
    private val deviceId: String = resolveDeviceId(context)

    override fun deviceId(): String = deviceId
}

@SuppressLint("HardwareIds")
private fun resolveDeviceId(context: Context): String {
    val androidId =
        Settings.Secure
            .getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            .orEmpty()
            .trim()
    if (androidId.isNotEmpty() && androidId.lowercase() !in UnusableAndroidIds) return androidId
    return fallbackDeviceId(context.noBackupFilesDir)
}

/** File-backed UUID so the id is stable even when ANDROID_ID is missing or unusable. */
private fun fallbackDeviceId(dir: File): String =
    synchronized(fallbackLock) {
        val file = File(dir, FALLBACK_FILE_NAME)
        // A missing, unreadable or blank file falls through to generating a fresh UUID.
        runCatching { file.readText().trim() }
            .getOrNull()
            ?.takeIf { it.isNotEmpty() }
            ?: UUID
                .randomUUID()
                .toString()
                .also { created ->
                    runCatching {
                        // Any write error is swallowed, so the generated id is still returned even
                        // if it was not saved.
                        val temp = File(dir, "$FALLBACK_FILE_NAME.tmp")
                        temp.writeText(created)
                        if (!temp.renameTo(file)) file.writeText(created)
                    }
                }
    }

/**
 * Serializes reading and creating the fallback file within this process so concurrent callers
 * don't create different ids.
 */
private val fallbackLock = Any()
private const val FALLBACK_FILE_NAME = "aspan_device_id"
