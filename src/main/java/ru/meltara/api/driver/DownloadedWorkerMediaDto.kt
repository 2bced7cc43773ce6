/*
 * Holds downloaded media bytes together with their declared content type.
 */
package ru.meltara.api.driver

data class DownloadedWorkerMediaDto(val contentType: String, val bytes: ByteArray)
