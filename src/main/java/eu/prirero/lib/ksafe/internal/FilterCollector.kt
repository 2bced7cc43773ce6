package eu.prirero.lib.ksafe.internal

import kotlinx.coroutines.flow.FlowCollector

internal class FilterCollector(
	private val collector: FlowCollector<Any?>,
	private val core: KSafeCore
) : FlowCollector<Any?> {
	/**
	 * Identity check, so only that exact instance is dropped, never an equal value.
	 */
	override suspend fun emit(value: Any?) {
		// Drops values that are the transientDecryptSkip sentinel instance
		if (value === core.transientDecryptSkip) return
		collector.emit(value)
	}
}
