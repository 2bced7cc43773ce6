/*
 * Final access stage: runs the caller's block in a scope for the captured map and stores the
 * outcome in the shared result holder.
 */
package org.maplibre.compose.map

import kotlin.jvm.internal.Ref
import org.maplibre.nativeffi.map.MapHandle

internal class AuthorityAcceptedBlock(
    private val result: Ref.ObjectRef<Result<Any?>>,
    private val mapSession: MlnFfiMapSession,
    private val block: PlatformMapScope.() -> Any?,
    private val map: MapHandle
) : () -> Unit {
    override fun invoke() {
        // runCatching keeps a block failure from escaping here; EngineAccessAction later rethrows
        // it through getOrThrow.
        result.element = runCatching { PlatformMapScope(map).block() }
    }
}
