package ru.meltara.maps

/**
 * Стабильный маркер для поиска в `adb logcat -s System.out`: каждая строка начинается с `AspanMapProbe`.
 */
object MapMemoryProbe {
    /**
     * Volatile, so a change from any thread is seen by log.
     */
    @Volatile
    var enabled = true

    fun nowMs(): Long = currentTimeMillis()

    fun log(event: String, detail: String = "") {
        if (!enabled) return
        // The memory field is dropped when approximateUsedMb returns null.
        val mem = approximateUsedMb()?.let { " usedMb≈$it" } ?: ""
        println(
            "AspanMapProbe t=${nowMs()} event=$event$mem $detail",
        )
    }
}
