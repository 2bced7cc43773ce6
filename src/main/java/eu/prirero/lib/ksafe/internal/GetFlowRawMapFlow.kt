/*
 * Adapts a flow of raw storage maps into a flow of per-key values by wrapping the downstream
 * collector in GetFlowRawMapCollector, so decoding runs lazily during collection.
 */
package eu.prirero.lib.ksafe.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

/** Flow wrapper that decrypts maps emitted by [KSafeCore.getFlowRaw] for one key. */
internal class GetFlowRawMapFlow(
    private val upstream: Flow<Map<String, Any>>,
    private val core: KSafeCore,
    private val key: String,
    private val defaultValue: Any?,
    private val serializer: KSerializer<Any>,
) : Flow<Any?> {
    /**
     * Each collect call starts a separate upstream collection with its own collector, so every
     * subscriber decodes every snapshot independently.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        upstream.collect(
            GetFlowRawMapCollector(
                downstream = collector as FlowCollector<Any?>,
                core = core,
                key = key,
                defaultValue = defaultValue,
                serializer = serializer,
            ),
        )
    }
}
