/*
 * Map-handle callback that, once a map is available, runs an EngineAccessAction for that map, the
 * engine state and the caller's block through the invocation's execute. The lifecycle and
 * authority checks therefore happen inside the invocation.
 */
package org.maplibre.compose.map

import org.maplibre.nativeffi.map.MapHandle

private class PlatformInvocationBlock(
    private val invocation: PlatformMapInvocation<Any?>,
    private val mapSession: MlnFfiMapSession,
    private val engine: NativeMapEngineLifecycleState,
    private val block: PlatformMapScope.() -> Any?
) : (MapHandle) -> Unit {
    override fun invoke(map: MapHandle) {
        invocation.execute(
            block = EngineAccessAction(
                mapSession = mapSession,
                engine = engine,
                block = block,
                map = map,
            ),
        )
    }
}
