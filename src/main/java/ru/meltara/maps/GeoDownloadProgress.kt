/*
 * Download progress snapshot; the fraction, label and total size may be null.
 */
package ru.meltara.maps

data class GeoDownloadProgress(
  val fraction: Float?,
  val label: String?,
  val downloadedBytes: Long,
  val totalBytes: Long?,
)
