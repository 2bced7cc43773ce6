/*
 * A style image handle that can also remove its image, returning a Boolean.
 */
package org.maplibre.compose.map

public interface MutableStyleImageHandle : StyleImageHandle {
    public fun remove(): Boolean
}
