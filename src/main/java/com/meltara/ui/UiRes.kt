/*
 * Anchors this module's compose resources. readBytes and getUri prefix a relative path with the
 * module's resource root. The empty nested objects act only as receivers for extension properties
 * such as the UiRes.string values.
 */
package com.meltara.ui

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

public object UiRes {
    // Reads a file below this module's compose resources root.
    @OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
    public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.meltara.ui/$path")

    /**
     * Uses the same root as readBytes.
     */
    @OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
    public fun getUri(path: String): String = getResourceUri("composeResources/com.meltara.ui/$path")

    public object array

    public object drawable

    public object font

    public object plurals

    public object string
}
