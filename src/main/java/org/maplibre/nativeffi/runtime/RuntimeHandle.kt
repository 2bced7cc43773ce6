/*
 * Wraps one native map runtime, identified by a nonzero handle id, and routes every runtime
 * feature through the C bindings: pumping, wake sources, ambient cache and offline region
 * operations, resource callbacks, the event mask and event draining. Offline work is two-phase: a
 * start call yields an operation id wrapped in an OfflineOperationHandle tagged with its kind and
 * result kind, and a matching take call checks that tag and this owner, reads the result and marks
 * the handle consumed. Events are drained into one reused native batch struct, read through cached
 * direct ByteBuffers and copied into RuntimeEvent objects, resolving map sources through a weak
 * registry. Callback states are checked with checkCanClose before they change, kept as native
 * callback roots while installed and released on replace, clear or close.
 */
package org.maplibre.nativeffi.runtime

import java.lang.ref.WeakReference
import java.nio.ByteBuffer

import org.bytedeco.javacpp.BoolPointer
import org.bytedeco.javacpp.LongPointer
import org.bytedeco.javacpp.Pointer
import org.maplibre.nativeffi.NativeAccess
import org.maplibre.nativeffi.error.InvalidStateException
import org.maplibre.nativeffi.internal.callback.HttpHeaderTransformState
import org.maplibre.nativeffi.internal.callback.ResourceProviderState
import org.maplibre.nativeffi.internal.callback.ResourceTransformState
import org.maplibre.nativeffi.internal.javacpp.JavaCppSupport
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.*
import org.maplibre.nativeffi.internal.lifecycle.HandleLeakCleaner
import org.maplibre.nativeffi.internal.lifecycle.HandleStateCore
import org.maplibre.nativeffi.internal.status.Status
import org.maplibre.nativeffi.map.MapHandle
import org.maplibre.nativeffi.offline.OfflineRegionDefinition
import org.maplibre.nativeffi.offline.OfflineRegionDownloadState
import org.maplibre.nativeffi.offline.OfflineRegionInfo
import org.maplibre.nativeffi.offline.OfflineRegionStatus
import org.maplibre.nativeffi.resource.HttpHeaderTransformCallback
import org.maplibre.nativeffi.resource.ResourceProviderCallback
import org.maplibre.nativeffi.resource.ResourceTransformCallback

/**
 * The constructor is private, so the companion's create is the only path in, and it never passes a
 * zero id.
 */
public actual class RuntimeHandle private actual constructor(
    private val handleId: Long,
) : AutoCloseable {
    /**
     * Tracks released state for this handle id; requireLiveHandle, retainChild and close all go
     * through it.
     */
    private val core = HandleStateCore("RuntimeHandle", handleId)

    init {
        // Hands this object and the core's leak report to HandleLeakCleaner as soon as the core
        // exists.
        HandleLeakCleaner.register(this, core.leakReport)
    }

    /**
     * Keyed by each map's native handle id; weak references keep the registry from holding maps
     * alive, cleared entries are pruned lazily in mapFor, and close empties it.
     */
    private val liveMaps: MutableMap<Long, WeakReference<MapHandle>> = mutableMapOf()
    /**
     * Each of the three states is null when no callback of that kind is installed; holding the
     * installed one keeps its callback reachable from the JVM side.
     */
    private var resourceProviderState: ResourceProviderState? = null
    private var resourceTransformState: ResourceTransformState? = null
    private var httpHeaderTransformState: HttpHeaderTransformState? = null
    /**
     * Allocated once and reused by every drainEvents call; zeroing BATCH_SIZE bytes means fields
     * read before the first drain are zero. Freed only in close.
     */
    private val batch = mln_runtime_event_batch().also {
        Pointer.memset(it, 0, EventLayout.BATCH_SIZE.toLong())
    }
    /**
     * The cached view and the native address it was built from; eventBytes compares the two to
     * decide whether to remap.
     */
    private var eventBuffer: ByteBuffer? = null
    private var eventBufferBase: Long = 0L
    /**
     * Same caching scheme as the event view, for the message area of a batch.
     */
    private var messageBuffer: ByteBuffer? = null
    private var messageBufferBase: Long = 0L

    public actual fun isClosed(): Boolean {
        return core.isReleased()
    }

    /**
     * Passes both millisecond values to native unchanged; no range check is made here.
     */
    public actual fun pump(timeoutMillis: Long, budgetMillis: Long) {
        NativeAccess.ensureLoaded()
        Status.check(mln_runtime_pump(requireLiveHandle(), timeoutMillis, budgetMillis))
    }

    public actual fun acquireWakeSource(): WakeSource {
        NativeAccess.ensureLoaded()
        val runtime = requireLiveHandle()
        // Zeroing the slot first means a call that succeeds without writing leaves 0, which
        // requireNotNull then rejects instead of wrapping garbage.
        LongPointer(1L).use { outSource ->
            outSource.put(0, 0L)
            Status.check(mln_runtime_wake_source_acquire(runtime, outSource))
            val sourceId = outSource.get()
            return WakeSource(
                requireNotNull(sourceId.takeIf { it != 0L }) {
                    "mln_runtime_wake_source_acquire returned a null wake source"
                },
            )
        }
    }

    /**
     * Result kind NONE makes the returned handle Unit-typed; the operation id comes back through
     * the one-element array.
     */
    public actual fun startAmbientCacheOperation(
        operation: AmbientCacheOperation,
    ): OfflineOperationHandle<Unit> {
        NativeAccess.ensureLoaded()
        val outOperationId = longArrayOf(0L)
        Status.check(
            mln_runtime_run_ambient_cache_operation_start(
                requireLiveHandle(),
                operation.nativeValue,
                outOperationId,
            ),
        )
        return offlineOperation(
            operationId = outOperationId[0],
            kind = OfflineOperationKind.AMBIENT_CACHE,
            resultKind = OfflineOperationResultKind.NONE,
        )
    }

    public actual fun startSetMaximumAmbientCacheSize(
        size: Long,
    ): OfflineOperationHandle<Unit> {
        NativeAccess.ensureLoaded()
        // Negative sizes are rejected before the native call; zero passes through.
        if (size < 0) {
            throw Status.invalidArgument("size must be non-negative")
        }
        val outOperationId = longArrayOf(0L)
        Status.check(
            mln_runtime_set_maximum_ambient_cache_size_start(
                requireLiveHandle(),
                size,
                outOperationId,
            ),
        )
        return offlineOperation(
            operationId = outOperationId[0],
            kind = OfflineOperationKind.SET_MAXIMUM_AMBIENT_CACHE_SIZE,
            resultKind = OfflineOperationResultKind.NONE,
        )
    }

    public actual fun startCreateOfflineRegion(
        definition: OfflineRegionDefinition,
        metadata: ByteArray,
    ): OfflineOperationHandle<OfflineRegionInfo> {
        val outOperationId = longArrayOf(0L)
        // The native definition exists only for the start call: use closes it when the block ends,
        // even when Status.check throws.
        OfflineRegionDefinitionScope(definition).use { nativeDefinition ->
            Status.check(
                mln_runtime_offline_region_create_start(
                    requireLiveHandle(),
                    nativeDefinition.definition,
                    metadata,
                    metadata.size.toLong(),
                    outOperationId,
                ),
            )
        }
        return offlineOperation(
            operationId = outOperationId[0],
            kind = OfflineOperationKind.REGION_CREATE,
            resultKind = OfflineOperationResultKind.REGION,
        )
    }

    /**
     * Copies up to maxEvents queued events out of native memory; zero is accepted and passed to
     * native as is.
     */
    public actual fun drainEvents(maxEvents: Int): RuntimeEventBatch {
        NativeAccess.ensureLoaded()
        if (maxEvents < 0) {
            throw Status.invalidArgument("maxEvents must be non-negative")
        }
        val runtime = requireLiveHandle()
        // Writes BATCH_SIZE into the reused struct's size field before every call, so each drain
        // announces the same layout size.
        batch.size(EventLayout.BATCH_SIZE.toLong())
        Status.check(mln_runtime_drain_events(runtime, maxEvents, batch))
        // Count of events still queued after this drain; returned even when no events were copied.
        val remaining = batch.remaining_count()
        // toIntExact throws ArithmeticException instead of truncating if native reports more
        // events than an Int can hold.
        val eventCount = Math.toIntExact(batch.event_count())
        if (eventCount == 0) {
            return RuntimeEventBatch(
                events = emptyList(),
                remainingCount = remaining,
            )
        }
        val eventSize = batch.event_size()
        // A larger native record is fine because records are stepped by the native eventSize and
        // extra bytes are ignored; a smaller one is rejected because EventLayout offsets could
        // read past each record.
        require(eventSize >= EventLayout.EVENT_SIZE) {
            "Loaded native library reports a $eventSize-byte runtime event, smaller than this binding's ${EventLayout.EVENT_SIZE}-byte record"
        }

        // Length is computed in Long before mapping: 3 events of 64 bytes each map 192 bytes.
        val events = eventBytes(batch.events(), eventCount.toLong() * eventSize)
        // Null when the batch carries no message bytes; see messageBytes.
        val messages = messageBytes(batch.messages(), batch.messages_size())
        val result = ArrayList<RuntimeEvent>(eventCount)
        repeat(eventCount) { index ->
            val base = index * eventSize
            // Each record is copied into JVM values at once, so the returned list does not depend
            // on the cached native views.
            result += copiedEvent(events, base, eventSize, messages).toRuntimeEvent()
        }
        return RuntimeEventBatch(
            events = result,
            remainingCount = remaining,
        )
    }

    /**
     * Result kind OPTIONAL_REGION pairs with takeOfflineRegionResult, which returns null when the
     * region is absent.
     */
    public actual fun startOfflineRegion(id: Long): OfflineOperationHandle<OfflineRegionInfo> {
        val operationId = startOfflineLongOperation(id) { runtime, regionId, outOperationId ->
            mln_runtime_offline_region_get_start(runtime, regionId, outOperationId)
        }
        return offlineOperation(
            operationId = operationId,
            kind = OfflineOperationKind.REGION_GET,
            resultKind = OfflineOperationResultKind.OPTIONAL_REGION,
        )
    }

    public actual fun startOfflineRegions(): OfflineOperationHandle<List<OfflineRegionInfo>> {
        val operationId = startOfflineOperation { runtime, outOperationId ->
            mln_runtime_offline_regions_list_start(runtime, outOperationId)
        }
        return offlineOperation(
            operationId = operationId,
            kind = OfflineOperationKind.REGIONS_LIST,
            resultKind = OfflineOperationResultKind.REGION_LIST,
        )
    }

    public actual fun startMergeOfflineRegionsDatabase(
        path: String,
    ): OfflineOperationHandle<List<OfflineRegionInfo>> {
        // Rejects the path before any native call if it cannot be passed as a C string.
        JavaCppSupport.requireValidCString(path)
        val outOperationId = longArrayOf(0L)
        Status.check(
            mln_runtime_offline_regions_merge_database_start(
                requireLiveHandle(),
                path,
                outOperationId,
            ),
        )
        return offlineOperation(
            operationId = outOperationId[0],
            kind = OfflineOperationKind.REGIONS_MERGE_DATABASE,
            resultKind = OfflineOperationResultKind.REGION_LIST,
        )
    }

    public actual fun startUpdateOfflineRegionMetadata(
        id: Long,
        metadata: ByteArray,
    ): OfflineOperationHandle<OfflineRegionInfo> {
        val outOperationId = longArrayOf(0L)
        Status.check(
            mln_runtime_offline_region_update_metadata_start(
                requireLiveHandle(),
                id,
                metadata,
                metadata.size.toLong(),
                outOperationId,
            ),
        )
        return offlineOperation(
            operationId = outOperationId[0],
            kind = OfflineOperationKind.REGION_UPDATE_METADATA,
            resultKind = OfflineOperationResultKind.REGION,
        )
    }

    public actual fun startOfflineRegionStatus(
        id: Long,
    ): OfflineOperationHandle<OfflineRegionStatus> {
        val operationId = startOfflineLongOperation(id) { runtime, regionId, outOperationId ->
            mln_runtime_offline_region_get_status_start(runtime, regionId, outOperationId)
        }
        return offlineOperation(
            operationId = operationId,
            kind = OfflineOperationKind.REGION_GET_STATUS,
            resultKind = OfflineOperationResultKind.REGION_STATUS,
        )
    }

    public actual fun startSetOfflineRegionObserved(
        id: Long,
        observed: Boolean,
    ): OfflineOperationHandle<Unit> {
        val outOperationId = longArrayOf(0L)
        Status.check(
            mln_runtime_offline_region_set_observed_start(
                requireLiveHandle(),
                id,
                observed,
                outOperationId,
            ),
        )
        return offlineOperation(
            operationId = outOperationId[0],
            kind = OfflineOperationKind.REGION_SET_OBSERVED,
            resultKind = OfflineOperationResultKind.NONE,
        )
    }

    public actual fun startSetOfflineRegionDownloadState(
        id: Long,
        downloadState: OfflineRegionDownloadState,
    ): OfflineOperationHandle<Unit> {
        // Unknown states come from native values this binding cannot name; only known states are
        // sent back as input.
        if (!downloadState.isKnown()) {
            throw Status.invalidArgument(
                "Unknown offline region download state cannot be used as input: ${downloadState.nativeValue}",
            )
        }
        val outOperationId = longArrayOf(0L)
        Status.check(
            mln_runtime_offline_region_set_download_state_start(
                requireLiveHandle(),
                id,
                downloadState.nativeValue,
                outOperationId,
            ),
        )
        return offlineOperation(
            operationId = outOperationId[0],
            kind = OfflineOperationKind.REGION_SET_DOWNLOAD_STATE,
            resultKind = OfflineOperationResultKind.NONE,
        )
    }

    public actual fun startInvalidateOfflineRegion(
        id: Long,
    ): OfflineOperationHandle<Unit> {
        val operationId = startOfflineLongOperation(id) { runtime, regionId, outOperationId ->
            mln_runtime_offline_region_invalidate_start(runtime, regionId, outOperationId)
        }
        return offlineOperation(
            operationId = operationId,
            kind = OfflineOperationKind.REGION_INVALIDATE,
            resultKind = OfflineOperationResultKind.NONE,
        )
    }

    public actual fun startDeleteOfflineRegion(
        id: Long,
    ): OfflineOperationHandle<Unit> {
        val operationId = startOfflineLongOperation(id) { runtime, regionId, outOperationId ->
            mln_runtime_offline_region_delete_start(runtime, regionId, outOperationId)
        }
        return offlineOperation(
            operationId = operationId,
            kind = OfflineOperationKind.REGION_DELETE,
            resultKind = OfflineOperationResultKind.NONE,
        )
    }

    /**
     * requireLive checks owner, kind and result kind and returns the id; markConsumed runs only
     * after the native take succeeds, so a failing take leaves the handle live.
     */
    public actual fun takeCreateOfflineRegionResult(
        operation: OfflineOperationHandle<OfflineRegionInfo>,
    ): OfflineRegionInfo {
        val operationId = operation.requireLive(
            expectedOwner = this,
            kind = OfflineOperationKind.REGION_CREATE,
            resultKind = OfflineOperationResultKind.REGION,
        )
        val snapshot = takeOfflineRegionSnapshot(operationId) { runtime, id, outSnapshot ->
            mln_runtime_offline_region_create_take_result(runtime, id, outSnapshot)
        }
        operation.markConsumed()
        return snapshot
    }

    public actual fun takeOfflineRegionResult(
        operation: OfflineOperationHandle<OfflineRegionInfo>,
    ): OfflineRegionInfo? {
        val operationId = operation.requireLive(
            expectedOwner = this,
            kind = OfflineOperationKind.REGION_GET,
            resultKind = OfflineOperationResultKind.OPTIONAL_REGION,
        )
        // outFound decides the result: when false, null is returned without reading the snapshot
        // slot. The handle is consumed either way once the native call succeeds.
        return LongPointer(1L).use { outSnapshot ->
            outSnapshot.put(0, 0L)
            BoolPointer(1L).use { outFound ->
                Status.check(
                    mln_runtime_offline_region_get_take_result(
                        requireLiveHandle(),
                        operationId,
                        outSnapshot,
                        outFound,
                    ),
                )
                operation.markConsumed()
                if (outFound.get()) {
                    offlineRegionSnapshot(outSnapshot)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Same take pattern as the single-region case; the native list is converted by
     * offlineRegionList.
     */
    public actual fun takeOfflineRegionsResult(
        operation: OfflineOperationHandle<List<OfflineRegionInfo>>,
    ): List<OfflineRegionInfo> {
        val operationId = operation.requireLive(
            expectedOwner = this,
            kind = OfflineOperationKind.REGIONS_LIST,
            resultKind = OfflineOperationResultKind.REGION_LIST,
        )
        val regions = takeOfflineRegionList(operationId) { runtime, id, outSnapshots ->
            mln_runtime_offline_regions_list_take_result(runtime, id, outSnapshots)
        }
        operation.markConsumed()
        return regions
    }

    /**
     * Uses the merge take function, but shares takeOfflineRegionList with the plain list result.
     */
    public actual fun takeMergeOfflineRegionsDatabaseResult(
        operation: OfflineOperationHandle<List<OfflineRegionInfo>>,
    ): List<OfflineRegionInfo> {
        val operationId = operation.requireLive(
            expectedOwner = this,
            kind = OfflineOperationKind.REGIONS_MERGE_DATABASE,
            resultKind = OfflineOperationResultKind.REGION_LIST,
        )
        val regions = takeOfflineRegionList(operationId) { runtime, id, outSnapshots ->
            mln_runtime_offline_regions_merge_database_take_result(runtime, id, outSnapshots)
        }
        operation.markConsumed()
        return regions
    }

    /**
     * Same take pattern as region create, with the metadata-update kind and take function.
     */
    public actual fun takeUpdateOfflineRegionMetadataResult(
        operation: OfflineOperationHandle<OfflineRegionInfo>,
    ): OfflineRegionInfo {
        val operationId = operation.requireLive(
            expectedOwner = this,
            kind = OfflineOperationKind.REGION_UPDATE_METADATA,
            resultKind = OfflineOperationResultKind.REGION,
        )
        val snapshot = takeOfflineRegionSnapshot(operationId) { runtime, id, outSnapshot ->
            mln_runtime_offline_region_update_metadata_take_result(runtime, id, outSnapshot)
        }
        operation.markConsumed()
        return snapshot
    }

    public actual fun takeOfflineRegionStatusResult(
        operation: OfflineOperationHandle<OfflineRegionStatus>,
    ): OfflineRegionStatus {
        val operationId = operation.requireLive(
            expectedOwner = this,
            kind = OfflineOperationKind.REGION_GET_STATUS,
            resultKind = OfflineOperationResultKind.REGION_STATUS,
        )
        // Native status struct with its size field set to its own sizeof; use frees it after the
        // conversion.
        mln_offline_region_status().use { status ->
            status.size(status.sizeof().toLong())
            Status.check(
                mln_runtime_offline_region_get_status_take_result(
                    requireLiveHandle(),
                    operationId,
                    status,
                ),
            )
            operation.markConsumed()
            return offlineRegionStatus(status)
        }
    }

    /**
     * Order matters: the current state must pass checkCanClose, the replacement is installed
     * natively, and only then are the fields swapped and the replacement retained as a callback
     * root. Any throwable in that span closes the replacement via closeAndSuppress and rethrows,
     * leaving the old state in place.
     */
    public actual fun setResourceProvider(callback: ResourceProviderCallback) {
        val replacement = ResourceProviderState(callback)
        var previous: ResourceProviderState? = null
        try {
            // Runs before the native swap, so a state that may not close stops the change before
            // native code sees a new descriptor.
            resourceProviderState?.checkCanClose()
            Status.check(
                mln_runtime_set_resource_provider(
                    requireLiveHandle(),
                    replacement.descriptor(),
                ),
            )
            previous = resourceProviderState
            resourceProviderState = replacement
            HandleLeakCleaner.retainNativeCallbackRoot(replacement)
        } catch (throwable: Throwable) {
            closeAndSuppress(throwable, replacement)
            throw throwable
        }
        // Outside the try, so a failure while releasing the old root never closes the
        // already-installed replacement.
        releaseCallbackRoot(previous)
    }

    /**
     * The native clear runs before the field is dropped; if it fails, the current state stays
     * installed and referenced.
     */
    public actual fun clearResourceProvider() {
        resourceProviderState?.checkCanClose()
        Status.check(mln_runtime_clear_resource_provider(requireLiveHandle()))
        val previous = resourceProviderState
        resourceProviderState = null
        releaseCallbackRoot(previous)
    }

    /**
     * Same install-then-swap sequence as setResourceProvider, applied to the resource transform
     * slot.
     */
    public actual fun setResourceTransform(callback: ResourceTransformCallback) {
        val replacement = ResourceTransformState(callback)
        var previous: ResourceTransformState? = null
        try {
            resourceTransformState?.checkCanClose()
            Status.check(
                mln_runtime_set_resource_transform(
                    requireLiveHandle(),
                    replacement.descriptor(),
                ),
            )
            previous = resourceTransformState
            resourceTransformState = replacement
            HandleLeakCleaner.retainNativeCallbackRoot(replacement)
        } catch (throwable: Throwable) {
            closeAndSuppress(throwable, replacement)
            throw throwable
        }
        releaseCallbackRoot(previous)
    }

    /**
     * Same ordering as clearResourceProvider: check, native clear, then drop and release.
     */
    public actual fun clearResourceTransform() {
        resourceTransformState?.checkCanClose()
        Status.check(mln_runtime_clear_resource_transform(requireLiveHandle()))
        val previous = resourceTransformState
        resourceTransformState = null
        releaseCallbackRoot(previous)
    }

    /**
     * Same install-then-swap sequence as setResourceProvider, applied to the HTTP header transform
     * slot.
     */
    public actual fun setHttpHeaderTransform(callback: HttpHeaderTransformCallback) {
        val replacement = HttpHeaderTransformState(callback)
        var previous: HttpHeaderTransformState? = null
        try {
            httpHeaderTransformState?.checkCanClose()
            Status.check(
                mln_runtime_set_http_header_transform(
                    requireLiveHandle(),
                    replacement.descriptor(),
                ),
            )
            previous = httpHeaderTransformState
            httpHeaderTransformState = replacement
            HandleLeakCleaner.retainNativeCallbackRoot(replacement)
        } catch (throwable: Throwable) {
            closeAndSuppress(throwable, replacement)
            throw throwable
        }
        releaseCallbackRoot(previous)
    }

    /**
     * Same ordering as clearResourceProvider, for the header transform state.
     */
    public actual fun clearHttpHeaderTransform() {
        httpHeaderTransformState?.checkCanClose()
        Status.check(mln_runtime_clear_http_header_transform(requireLiveHandle()))
        val previous = httpHeaderTransformState
        httpHeaderTransformState = null
        releaseCallbackRoot(previous)
    }

    /**
     * Not cached: every get and set is a native call and throws once the handle is released.
     */
    public actual var eventMask: RuntimeEventMask
        get() {
            NativeAccess.ensureLoaded()
            val outMask = LongArray(1)
            Status.check(mln_runtime_get_event_mask(requireLiveHandle(), outMask))
            return RuntimeEventMask(outMask[0])
        }
        set(value) {
            NativeAccess.ensureLoaded()
            Status.check(mln_runtime_set_event_mask(requireLiveHandle(), value.value))
        }

    /**
     * All three callback states pass checkCanClose before closeOnce, so a throw there leaves the
     * runtime fully open. After native destroy, the batch is freed, the cached views over native
     * memory are dropped, callback roots are released and the map registry is emptied.
     */
    public actual override fun close() {
        resourceProviderState?.checkCanClose()
        resourceTransformState?.checkCanClose()
        httpHeaderTransformState?.checkCanClose()
        core.closeOnce(
            release = {
                mln_runtime_destroy(handleId)
            },
            afterNativeClose = {
                batch.close()
                eventBuffer = null
                messageBuffer = null
                releaseCallbackRoot(resourceProviderState)
                resourceProviderState = null
                releaseCallbackRoot(resourceTransformState)
                resourceTransformState = null
                releaseCallbackRoot(httpHeaderTransformState)
                httpHeaderTransformState = null
                liveMaps.clear()
            },
        )
    }

    /**
     * Every handle records this runtime as owner, which requireLive later compares against.
     */
    private fun <T> offlineOperation(
        operationId: Long,
        kind: OfflineOperationKind,
        resultKind: OfflineOperationResultKind,
    ): OfflineOperationHandle<T> {
        return OfflineOperationHandle(
            runtime = this,
            operationId = operationId,
            kind = kind,
            resultKind = resultKind,
        )
    }

    /**
     * Inline, so the lambda body calls the native start function directly; the id stays 0 if
     * native writes nothing.
     */
    private inline fun startOfflineOperation(
        start: (Long, LongArray) -> Int,
    ): Long {
        val outOperationId = longArrayOf(0L)
        Status.check(start(requireLiveHandle(), outOperationId))
        return outOperationId[0]
    }

    /**
     * Same as startOfflineOperation, with one Long argument such as a region id passed through.
     */
    private inline fun startOfflineLongOperation(
        value: Long,
        start: (Long, Long, LongArray) -> Int,
    ): Long {
        val outOperationId = longArrayOf(0L)
        Status.check(start(requireLiveHandle(), value, outOperationId))
        return outOperationId[0]
    }

    /**
     * A closed handle is a no-op. If this runtime is already released, the handle is marked
     * consumed before the error propagates, so it is not discarded again; if the native discard
     * fails, the handle stays live.
     */
    internal fun discardOfflineOperation(operation: OfflineOperationHandle<*>) {
        if (operation.isClosed) {
            return
        }
        val operationId = operation.requireLive(this)
        val runtime =
            try {
                requireLiveHandle()
            } catch (error: InvalidStateException) {
                operation.markConsumed()
                throw error
            }
        Status.check(mln_runtime_offline_operation_discard(runtime, operationId))
        operation.markConsumed()
    }

    /**
     * Delegates to the core, which owns the child bookkeeping.
     */
    internal fun retainChild(childTypeName: String): HandleStateCore.ChildRetention {
        return core.retainChild(childTypeName)
    }

    /**
     * Throws once this runtime is released rather than returning the stale id.
     */
    internal fun nativeHandleId(): Long {
        return requireLiveHandle()
    }

    /**
     * Keyed by the map's native id; registering a second map with the same id replaces the earlier
     * entry.
     */
    internal fun registerMap(map: MapHandle) {
        liveMaps[map.nativeHandleId()] = WeakReference(map)
    }

    internal fun unregisterMap(map: MapHandle) {
        liveMaps.remove(map.nativeHandleId())
    }

    /**
     * Runs the same CopiedEvent-to-RuntimeEvent conversion used by drainEvents, without native
     * memory.
     */
    internal fun copyEventForTesting(
        type: Int,
        sourceType: Int,
        sourceId: Long,
        code: Int,
        payload: RuntimeEventPayload,
        message: String,
    ): RuntimeEvent {
        return CopiedEvent(
            type = type,
            sourceType = sourceType,
            sourceId = sourceId,
            code = code,
            payload = payload,
            message = message,
        ).toRuntimeEvent()
    }

    /**
     * Fails through core.requireLive after release; discardOfflineOperation catches the
     * InvalidStateException this can raise.
     */
    private fun requireLiveHandle(): Long {
        core.requireLive()
        return handleId
    }

    // Reuses the cached view while the native event array stays at the same address and fits.
    private fun eventBytes(events: Pointer, byteCount: Long): ByteBuffer {
        val cached = eventBuffer
        val base = events.address()
        // Capacity check example: a cached 256-byte view at the same address serves a 192-byte
        // drain, while a 320-byte drain remaps.
        if (cached != null && eventBufferBase == base && cached.capacity() >= byteCount) {
            return cached
        }
        val mapped = events.directBuffer(byteCount)
        eventBuffer = mapped
        eventBufferBase = base
        return mapped
    }

    private fun messageBytes(messages: Pointer?, byteCount: Long): ByteBuffer? {
        // A null pointer, a null address or a zero size all yield no buffer.
        if (messages == null || messages.isNull || byteCount == 0L) {
            return null
        }
        val cached = messageBuffer
        val base = messages.address()
        // Same reuse rule as eventBytes: same base address and enough capacity.
        if (cached != null && messageBufferBase == base && cached.capacity() >= byteCount) {
            return cached
        }
        val mapped = messages.directBuffer(byteCount)
        messageBuffer = mapped
        messageBufferBase = base
        return mapped
    }

    private fun copiedEvent(
        events: ByteBuffer,
        base: Int,
        eventSize: Int,
        messages: ByteBuffer?,
    ): CopiedEvent {
        // Payload type is read first and passed with the record bounds to runtimeEventPayload.
        val payloadType = events.getInt(EventLayout.PAYLOAD_TYPE + base)
        return CopiedEvent(
            type = events.getInt(EventLayout.TYPE + base),
            sourceType = events.getInt(EventLayout.SOURCE_TYPE + base),
            sourceId = events.getLong(EventLayout.SOURCE + base),
            code = events.getInt(EventLayout.CODE + base),
            payload = runtimeEventPayload(payloadType, events, base, eventSize),
            message = message(messages, events.getInt(EventLayout.MESSAGE_OFFSET + base), events.getInt(EventLayout.MESSAGE_SIZE + base)),
        )
    }

    private fun CopiedEvent.toRuntimeEvent(): RuntimeEvent {
        // Source type decides attachment: RUNTIME links this handle, MAP looks up the map by id,
        // and any other type links neither.
        val runtimeSourceType = RuntimeEventSourceType.fromNative(sourceType)
        return RuntimeEvent(
            type = RuntimeEventType.fromNative(type),
            sourceType = runtimeSourceType,
            sourceId = sourceId,
            runtimeSource = if (runtimeSourceType == RuntimeEventSourceType.RUNTIME) this@RuntimeHandle else null,
            mapSource = if (runtimeSourceType == RuntimeEventSourceType.MAP) mapFor(sourceId) else null,
            code = code,
            payload = payload,
            message = message,
        )
    }

    /**
     * Id 0 means no source map. A cleared reference returns null and its entry is removed.
     */
    private fun mapFor(sourceId: Long): MapHandle? {
        if (sourceId == 0L) {
            return null
        }
        val reference = liveMaps[sourceId] ?: return null
        val map = reference.get()
        if (map == null) {
            liveMaps.remove(sourceId)
        }
        return map
    }

    /**
     * The result slot is zeroed before the take call, then converted by offlineRegionSnapshot; use
     * frees the pointer on both paths.
     */
    private fun takeOfflineRegionSnapshot(
        operationId: Long,
        take: (Long, Long, LongPointer) -> Int,
    ): OfflineRegionInfo {
        LongPointer(1L).use { outSnapshot ->
            outSnapshot.put(0, 0L)
            Status.check(take(requireLiveHandle(), operationId, outSnapshot))
            return offlineRegionSnapshot(outSnapshot)
        }
    }

    /**
     * Same shape as takeOfflineRegionSnapshot, converting a native list handle with
     * offlineRegionList.
     */
    private fun takeOfflineRegionList(
        operationId: Long,
        take: (Long, Long, LongPointer) -> Int,
    ): List<OfflineRegionInfo> {
        LongPointer(1L).use { outList ->
            outList.put(0, 0L)
            Status.check(take(requireLiveHandle(), operationId, outList))
            return offlineRegionList(outList)
        }
    }

    public actual companion object {
        /**
         * Native options live only for the create call; a zero runtime id is rejected before a
         * handle is built.
         */
        public actual fun create(options: RuntimeOptions): RuntimeHandle {
            NativeAccess.ensureLoaded()
            return RuntimeOptionsScope(options).use { nativeOptions ->
                LongPointer(1L).use { outRuntime ->
                    outRuntime.put(0, 0L)
                    Status.check(mln_runtime_create(nativeOptions.options, outRuntime))
                    val runtime = outRuntime.get()
                    RuntimeHandle(requireNotNull(runtime.takeIf { it != 0L }) {
                        "mln_runtime_create returned a null runtime"
                    })
                }
            }
        }
    }
}
