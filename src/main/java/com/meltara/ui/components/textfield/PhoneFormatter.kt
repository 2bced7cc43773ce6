package com.meltara.ui.components.textfield

/**
 * Маска телефона в формате +7 (999) 123-45-67. */
internal interface PhoneFormatter {
    /**
     * Returns the display text together with cursor maps in both directions for the given digits.
     */
    fun formatWithMapping(raw: String): OffsetMappingResult
}
