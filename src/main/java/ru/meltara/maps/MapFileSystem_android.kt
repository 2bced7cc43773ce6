package ru.meltara.maps

import android.annotation.SuppressLint
import android.content.Context
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.util.zip.GZIPInputStream

@SuppressLint("StaticFieldLeak")
private var applicationContext: Context? = null

/**
 * Stores the application [Context] of [context] for the Android map file system.
 */
fun installMapFileSystem(context: Context) {
    // Only the process-wide application context is kept, so no Activity stays referenced from the
    // static field.
    applicationContext = context.applicationContext
}

/** Application context stored by [installMapFileSystem], or `null` before it is called. */
fun mapFsApplicationContext(): Context? = applicationContext

fun inflateGzip(bytes: ByteArray): ByteArray =
    GZIPInputStream(ByteArrayInputStream(bytes)).use { it.readBytes() }

fun mapSha256Hex(bytes: ByteArray): String =
    MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") {
        (it.toInt() and 0xFF).toString(16).padStart(2, '0')
    }
