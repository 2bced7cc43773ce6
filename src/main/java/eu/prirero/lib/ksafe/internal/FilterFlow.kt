/*
 * Wraps an upstream flow so that each collector receives values through FilterCollector, which
 * drops the transientDecryptSkip sentinel.
 */
package eu.prirero.lib.ksafe.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterFlow(
	private val upstream: Flow<Any?>,
	private val core: KSafeCore
) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		upstream.collect(FilterCollector(collector, core))
	}
}
