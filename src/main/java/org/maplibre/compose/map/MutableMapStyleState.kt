package org.maplibre.compose.map

import org.maplibre.compose.style.BaseStyle
import org.maplibre.compose.style.StyleHandleException

public class MutableMapStyleState public constructor(private val style: MapStyleState) {

    /**
     * The map's base style.
     *
     * @throws StyleHandleException when [BaseStyle] is declared via [rememberMapState] and set dynamically.
     */
    public var baseStyle: BaseStyle
        get() = style.baseStyle
        set(value) {
            // The check runs before any update, so a style declared through rememberMapState is
            // never replaced.
            if (style.baseStyleDeclared) {
                throw StyleHandleException("The base style is declared by rememberMapState")
            }
            style.updateBaseStyle(value)
        }
}
