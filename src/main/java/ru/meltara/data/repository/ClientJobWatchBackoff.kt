/*
 * Sets the longest delay the job watch flows wait before reconnecting.
 */
package ru.meltara.data.repository

import kotlin.time.Duration.Companion.seconds

private val MaxWatchBackoff = 15.seconds
