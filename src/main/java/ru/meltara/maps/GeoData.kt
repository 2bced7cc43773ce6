/*
 * Holds the process-wide GeoDataManager and its optional update manager. Volatile fields make an
 * install on one thread visible to readers on others. get() and updateManager() throw until
 * something is installed.
 */
package ru.meltara.maps

object GeoData {

    @Volatile
    private var instance: GeoDataManager? = null

    @Volatile
    private var updates: GeoDatasetUpdateManager? = null

    fun install(manager: GeoDataManager, updateManager: GeoDatasetUpdateManager? = null) {
        instance = manager
        // Passing null keeps any update manager installed earlier rather than clearing it.
        if (updateManager != null) {
            updates = updateManager
        }
    }

    fun get(): GeoDataManager {
        return checkNotNull(instance) {
            "GeoData is not installed. Call GeoData.install(...) or createDefaultNogaiGeoDataManager()."
        }
    }

    fun getOrNull(): GeoDataManager? = instance

    fun updateManager(): GeoDatasetUpdateManager =
        checkNotNull(updates) {
            "GeoData update manager is not installed. Call installDefaultNogaiGeoDataManager()."
        }

    fun updateManagerOrNull(): GeoDatasetUpdateManager? = updates

    /**
     * Stops background updates before dropping the references, then clears the prepared caches and
     * lease tracking, so the next install starts fresh.
     */
    fun clearForTests() {
        updates?.stop()
        updates = null
        instance = null
        NogaiMapResources.clearPreparedCaches()
        DatasetLeaseTracker.clearForTests()
    }
}
