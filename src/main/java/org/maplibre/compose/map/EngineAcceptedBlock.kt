/*
 * Middle access stage: once the lifecycle accepts the engine event, asks the lifecycle authority
 * to admit this session as owner and, if it does, runs AuthorityAcceptedBlock, which fills the
 * shared result holder.
 */
package org.maplibre.compose.map

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import org.maplibre.nativeffi.map.MapHandle

internal class EngineAcceptedBlock(
    private val mapSession: MlnFfiMapSession,
    private val result: Ref.ObjectRef<Result<Any?>>,
    private val block: PlatformMapScope.() -> Any?,
    private val map: MapHandle
) : () -> Unit {
    override fun invoke() {
        val accepted =
            mapSession.lifecycleAuthority.acceptEnginePlatformAccess(
                owner = mapSession,
                block = AuthorityAcceptedBlock(
                    result = result,
                    mapSession = mapSession,
                    block = block,
                    map = map,
                ),
            )
        // A refusal means the block never ran and the holder stays empty, so cancellation is
        // thrown instead of letting the caller read it.
        if (!accepted) throw CancellationException("The native platform map changed before access could begin")
    }
}
