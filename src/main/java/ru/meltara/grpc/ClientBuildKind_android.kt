/*
 * Reads the current Application by reflection and reports its debuggable flag; any failed or null
 * lookup counts as a debug build.
 */
package ru.meltara.grpc

import android.content.Context
import android.content.pm.ApplicationInfo

internal fun isDebugClientBuild(): Boolean {
    val app = runCatching {
        Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as? Context
    }.getOrNull()
    return app?.applicationInfo?.let { it.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 } ?: true
}
