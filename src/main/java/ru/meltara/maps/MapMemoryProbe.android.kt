/*
 * Supplies wall-clock milliseconds and heap in use, in whole MiB, truncated.
 */
package ru.meltara.maps

internal fun currentTimeMillis(): Long = System.currentTimeMillis()

internal fun approximateUsedMb(): Long? {
    val runtime = Runtime.getRuntime()
    return (runtime.totalMemory() - runtime.freeMemory()) / (1024L * 1024L)
}
