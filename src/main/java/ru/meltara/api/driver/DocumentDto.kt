/*
 * Pairs a document kind with its URI, which may be null.
 */
package ru.meltara.api.driver

data class DocumentDto(val kind: String, val uri: String?)
