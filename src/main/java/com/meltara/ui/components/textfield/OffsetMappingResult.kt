/*
 * Holds a masked string together with its per-index offset tables in both directions.
 */
package com.meltara.ui.components.textfield

internal class OffsetMappingResult(
    val originalToTransformed: IntArray,
    val transformedToOriginal: IntArray,
    val formatted: String
)
