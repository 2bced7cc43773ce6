package ru.meltara.maps

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class GeoDataManager private constructor(
    private val appContext: Context
) {
    private val _status = MutableStateFlow(
        runBlocking {
            buildSnapshot(
                phase = GeoDatasetPhase.Idle,
                currentIndex = null,
                totalFiles = null,
                persistence = readPersistence(),
                currentTag = null,
                error = null,
                updateOffered = false
            )
        }
    )

    private val placesSearch: PlacesSqliteSearchEngine = PlacesSqliteSearchEngine()

    @Volatile
    private var searchEngineReady: Boolean = false
    @Volatile
    private var searchDbRoot: String? = null
    private val mutex = Mutex()

    /**
     * Под [mutex]: при ошибке сохраняет сообщение в persistence, публикует снимок с фазой Failed
     * и возвращает ошибку.
     */
    suspend fun ensureMapReady(): Result<GeoDatasetSnapshot> = withContext(Dispatchers.Default) {
        // The same mutex guards unloadSearch, so ensureMapReady and unloadSearch never run
        // concurrently.
        mutex.withLock {
            runCatching {
                ensureMapReadyLocked()
            }.onFailure { e ->
                val msg = e.toDatasetFailureMessage("ensureMapReady failed")
                // Copies the stored record so only lastError changes and the other persisted
                // fields survive the failure.
                writePersistence(
                    readPersistence().copy(lastError = msg)
                )
                _status.value = buildSnapshot(GeoDatasetPhase.Failed, null, null, error = msg)
            }
        }
    }

    /**
     * Закрывает SQLite-соединение поиска и убирает из persistence ошибки о незагруженном или пустом индексе.
     */
    suspend fun unloadSearch(): GeoDatasetSnapshot = withContext(Dispatchers.Default) {
        mutex.withLock {
            // Nothing is loaded, so this returns the current snapshot without touching SQLite or
            // persistence.
            if (!searchEngineReady && searchDbRoot == null && !_status.value.searchReady) {
                return@withLock _status.value
            }
            MapMemoryProbe.log("search_unload", "sqlite_connection")
            placesSearch.unload()
            searchEngineReady = false
            searchDbRoot = null
            val pDel = readPersistence()
            // Only these two exact messages are cleared; any other error stays recorded.
            val scrubbedPersist = if (pDel.lastError == "search index not loaded" || pDel.lastError == "search index empty") {
                pDel.copy(lastError = null)
            } else {
                pDel
            }
            // Skips the write when nothing was scrubbed.
            if (scrubbedPersist.lastError != pDel.lastError) {
                writePersistence(scrubbedPersist)
            }
            buildSnapshot(
                phase = null,
                currentIndex = null,
                totalFiles = null,
                persistence = scrubbedPersist,
                error = null
            ).also { _status.value = it }
        }
    }

    companion object

}
