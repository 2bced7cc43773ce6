package eu.prirero.lib.ksafe.internal

import eu.prirero.lib.ksafe.KSafeProtection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Encrypt the batch's Put operations concurrently (with a bounded degree of parallelism) and
 * return each `(userKey, result)` pair in the batch's iteration order.
 *
 * Encryption failures are captured in the pair's [Result]; a [CancellationException] is rethrown.
 */
internal suspend fun encryptPendingWrites(
    toEncrypt: List<KSafeCore.PendingWrite.Encrypted>,
    gate: Semaphore,
    core: KSafeCore,
): List<Pair<String, Result<ByteArray>>> = coroutineScope {
    // Results come back in input order because awaitAll keeps list order, not completion order. A
    // thrown exception cancels the other encryptions in this scope.
    toEncrypt.map { op ->
        async {
            gate.withPermit {
                // The alias is resolved outside the try, so a failure here fails the whole batch
                // instead of one entry.
                val alias = core.aliasForWrite(op.userKey, op.protection, op.requireUnlockedDevice)
                op.userKey to try {
                    Result.success(
                        core.engine.encryptSuspend(
                            alias = alias,
                            data = op.jsonString.encodeToByteArray(),
                            hardwareIsolated = op.protection == KSafeProtection.HARDWARE_ISOLATED,
                            requireUnlockedDevice = op.requireUnlockedDevice,
                        )
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // One key's encryption failure is recorded without cancelling the rest of the
                    // batch.
                    Result.failure(e)
                }
            }
        }
    }.awaitAll()
}
