/*
 * Entry stage of platform map access: creates an empty result holder and asks the session
 * lifecycle to accept an event for the given engine state. The event runs EngineAcceptedBlock,
 * which goes through the lifecycle authority before running the caller's block.
 */
package org.maplibre.compose.map

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import org.maplibre.nativeffi.map.MapHandle

internal class EngineAccessAction(
    private val mapSession: MlnFfiMapSession,
    private val engine: NativeMapEngineLifecycleState,
    private val block: PlatformMapScope.() -> Any?,
    private val map: MapHandle
) : () -> Any? {
    override fun invoke(): Any? {
        val result = Ref.ObjectRef<Result<Any?>>()
        val accepted =
            mapSession.lifecycle.acceptEngineEvent(
                engine,
                EngineAcceptedBlock(
                    mapSession = mapSession,
                    result = result,
                    block = block,
                    map = map,
                ),
            )
        // A refusal at this stage leaves the block unrun, so cancellation is thrown.
        if (!accepted) throw CancellationException("The native platform map changed before access could begin")
        // checkNotNull throws IllegalStateException if acceptance was reported but the holder was
        // never filled. getOrThrow returns the block's value or rethrows its exception.
        return checkNotNull(result.element).getOrThrow()
    }
}
