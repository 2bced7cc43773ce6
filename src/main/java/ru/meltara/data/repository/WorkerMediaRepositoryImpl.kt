/*
 * Uploads worker media and downloads it by reference, serving cached bytes first and merging
 * concurrent downloads of the same ref. The mutex guards the inFlight map: the first caller for a
 * ref registers a deferred, performs the download, completes the deferred so waiters get the same
 * result, and finally removes its entry. Successful non-empty downloads are written to the local
 * cache.
 */
package ru.meltara.data.repository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import ru.meltara.api.driver.WorkerMediaApi
import ru.meltara.api.driver.WorkerMediaKindDto
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.media.WorkerMediaLocalCache
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.repository.WorkerMediaKind
import ru.meltara.domain.repository.WorkerMediaRepository

class WorkerMediaRepositoryImpl(
    private val api: WorkerMediaApi,
    private val cache: WorkerMediaLocalCache,
) : WorkerMediaRepository {
    private val downloadMutex = Mutex()
    /**
     * Maps a ref to the pending result of its single active download; read and changed only while
     * holding downloadMutex.
     */
    private val inFlight = mutableMapOf<String, CompletableDeferred<Result<ByteArray>>>()

    override suspend fun upload(kind: WorkerMediaKind, contentType: String, bytes: ByteArray): Result<String> {
        val dtoKind = when (kind) {
            WorkerMediaKind.Profile -> WorkerMediaKindDto.Profile
            WorkerMediaKind.Vehicle -> WorkerMediaKindDto.Vehicle
        }
        return api.upload(kind = dtoKind, contentType = contentType, bytes = bytes)
            .mapAppFailure()
            .map { it.mediaRef }
    }

    override suspend fun download(mediaRef: String): Result<ByteArray> {
        if (mediaRef.startsWith("local://")) return Result.failure(AppFailure.InvalidInput)
        cache.get(mediaRef)?.let { return Result.success(it) }

        // Only the first caller for a ref downloads; concurrent callers await its result.
        val (deferred, isOwner) = downloadMutex.withLock {
            val existing = inFlight[mediaRef]
            if (existing != null) {
                existing to false
            } else {
                CompletableDeferred<Result<ByteArray>>().also { inFlight[mediaRef] = it } to true
            }
        }

        if (!isOwner) {
            return deferred.await()
        }

        try {
            // The cache is checked again because an earlier owner may have stored the bytes
            // between the first check and this call taking ownership.
            val cached = cache.get(mediaRef)
            val result = if (cached != null) {
                Result.success(cached)
            } else {
                api.download(mediaRef)
                    .mapAppFailure()
                    .map { dto -> dto.bytes }
                    .also { r ->
                        r.onSuccess { bytes ->
                            if (bytes.isEmpty()) return@onSuccess
                            // A failing cache write is ignored so the downloaded bytes are still
                            // returned; empty arrays are never cached.
                            runCatching { cache.put(mediaRef, bytes) }
                        }
                    }
            }
            deferred.complete(result)
            return result
        } catch (e: CancellationException) {
            // Waiters get Cancelled rather than waiting forever, while the owner's cancellation
            // still propagates.
            deferred.complete(Result.failure(AppFailure.Cancelled))
            throw e
        } catch (e: Exception) {
            val failed = Result.failure<ByteArray>(e)
            deferred.complete(failed)
            return failed
        } finally {
            // NonCancellable lets cleanup take the mutex even after cancellation; the identity
            // check removes only this call's deferred, never a newer one.
            withContext(NonCancellable) {
                downloadMutex.withLock {
                    if (inFlight[mediaRef] === deferred) {
                        inFlight.remove(mediaRef)
                    }
                }
            }
        }
    }
}
