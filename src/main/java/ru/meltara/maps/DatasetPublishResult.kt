/*
 * Holds the published dataset's version and root, plus any previous root to retire.
 */
package ru.meltara.maps

public data class DatasetPublishResult(
    val version: String,
    val rootPath: String,
    val previousRootToRetire: String?,
)
