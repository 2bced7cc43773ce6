/*
 * Runs one coroutine per requested tile on a scope tied to the current style binding, then passes
 * the loaded value or error to the map through that binding. attach must run before fetch, because
 * fetch does nothing while detached. The requests map holds the latest job for each tile. An
 * attachment generation plus a per-fetch token decide whether a finishing job may still answer, so
 * results from replaced, cancelled or detached work are dropped.
 */
package org.maplibre.compose.sources

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.maplibre.compose.mlnffi.MlnFfiLock
import org.maplibre.compose.style.MlnFfiStyleBinding
import org.maplibre.compose.util.rethrowIfFatal
import org.maplibre.nativeffi.geo.CanonicalTileId
import org.maplibre.nativeffi.map.MapHandle

internal class MlnFfiTileRequestCoordinator<T : Any>(
  private val name: String,
  private val load: suspend (TileCoordinate) -> T,
  private val deliver: (MapHandle, CanonicalTileId, T) -> Unit,
  private val fail: (MapHandle, CanonicalTileId, Throwable) -> Unit,
) {
  private val lock = MlnFfiLock()
  /**
   * Each attach takes the next generation, so requests made under an earlier binding can be told
   * apart.
   */
  private var nextAttachment = 0L
  /**
   * Raised on every fetch, so two fetches of the same tile never share a token.
   */
  private var nextToken = 0L
  private var attachment: Attachment? = null
  private val requests = mutableMapOf<CanonicalTileId, Request>()

  fun attach(binding: MlnFfiStyleBinding) {
    // Clears and cancels any previous attachment first, so only one scope is live at a time.
    detach()
    lock.withLock {
      val next = ++nextAttachment
      attachment =
        Attachment(
          generation = next,
          binding = binding,
          scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName(name)),
        )
    }
  }

  fun detach() {
    val previous =
      lock.withLock {
        requests.clear()
        attachment.also { attachment = null }
      }
    // Cancelled outside the lock; the jobs it stops then fail forget because requests was already
    // cleared.
    previous?.scope?.cancel()
  }

  fun fetch(tileId: CanonicalTileId) {
    val request = tileId.toTileCoordinate()
    var replaced: Job? = null
    val job =
      lock.withLock {
        // With no attachment the fetch is dropped and no request is recorded.
        val current = attachment ?: return
        val token = ++nextToken
        val job =
          current.scope.launch(start = CoroutineStart.LAZY) {
            val result = try {
              Result.success(load(request))
            } catch (error: CancellationException) {
              // Removes the entry only if no later fetch replaced it, then lets the cancellation
              // propagate.
              forget(tileId, current.generation, token)
              throw error
            } catch (error: Throwable) {
              error.rethrowIfFatal()
              Result.failure(error)
            }
            answer(current, tileId, token, result)
          }
        // For example, fetching one tile twice gives tokens 1 and 2; put returns the token 1
        // request, and its job is cancelled once the lock is released.
        replaced = requests.put(tileId, Request(current.generation, token, job))?.job
        job
      }
    replaced?.cancel()
    job.start()
  }

  fun cancel(tileId: CanonicalTileId) {
    val request = lock.withLock { requests.remove(tileId) }
    request?.job?.cancel()
  }

  private fun answer(attachment: Attachment, tileId: CanonicalTileId, token: Long, result: Result<T>) {
    attachment.binding.mutateMap({ forget(tileId, attachment.generation, token) }) { map ->
      if (!forget(tileId, attachment.generation, token)) return@mutateMap
      result.fold(
        onSuccess = { deliver(map, tileId, it) },
        onFailure = { fail(map, tileId, it) },
      )
    }
  }

  // Removes the request only if it still belongs to the given attachment and token.
  private fun forget(tileId: CanonicalTileId, attachment: Long, token: Long): Boolean =
    lock.withLock {
      val request = requests[tileId]
      val owns = request?.attachment == attachment && request.token == token
      if (owns) requests.remove(tileId)
      owns
    }

  private data class Attachment(
    val generation: Long,
    val binding: MlnFfiStyleBinding,
    val scope: CoroutineScope,
  )

  private data class Request(
    val attachment: Long,
    val token: Long,
    val job: Job,
  )
}
