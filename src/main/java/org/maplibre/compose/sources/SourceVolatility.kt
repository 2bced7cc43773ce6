/*
 * Reads and writes a source's volatile flag on the native map through the style's FFI binding,
 * running writes as definition operations and reads as plain operations.
 */
package org.maplibre.compose.sources

import org.maplibre.compose.style.MlnFfiStyleBinding

public actual var MutableSourceHandle.isVolatile: Boolean
    // Cast so the read resolves to the SourceHandle getter instead of recursing.
    get() = (this as SourceHandle).isVolatile
    public set(value) {
        implementation.definitionOperation {
            (implementation.style as MlnFfiStyleBinding).mutateMap {
                it.setStyleSourceVolatile(id, value)
            }
        }
    }

public actual val SourceHandle.isVolatile: Boolean
    get() = implementation.operation {
        // Fails if the map has no source info for this id.
        checkNotNull(
            (implementation.style as MlnFfiStyleBinding).readMap {
                it.styleSourceInfo(id)?.volatileSource
            }
        )
    }
