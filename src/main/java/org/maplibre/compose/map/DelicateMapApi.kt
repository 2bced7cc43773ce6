package org.maplibre.compose.map

/** Marks map API that needs to be used with care. */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
)
/**
 * Binary retention keeps the marker in compiled output but not at runtime.
 */
annotation class DelicateMapApi
