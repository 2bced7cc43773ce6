/*
 * Suspends until writeChannel yields the next pending write, then returns it.
 */
package eu.prirero.lib.ksafe.internal

internal suspend fun KSafeCore.receiveNextWrite(): KSafeCore.PendingWrite = writeChannel.receive()
