/*
 * Forwards StyleImageHandle members and remove() to the wrapped StyleImageHandleImpl.
 */
package org.maplibre.compose.map

private class MutableStyleImageHandleImpl(private val image: StyleImageHandleImpl) :
    MutableStyleImageHandle, StyleImageHandle by image {
    override fun remove(): Boolean = image.remove()
}
