/*
 * Appends each patch chunk to storage and reports progress after every chunk under a fixed label.
 * patchWritten counts only this patch's bytes, while downloaded is the running total passed to
 * progressFraction with totalKnown, which may be null.
 */
package ru.meltara.maps

/** Appends each downloaded patch chunk to [patchDest] and reports the overall progress. */
   internal class PatchChunkCollector(
    private val installer: RemoteDatasetInstaller,
    private val patchDest: String,
    private val patchWritten: kotlin.jvm.internal.Ref.LongRef,
    private val downloaded: kotlin.jvm.internal.Ref.LongRef,
    private val onProgress: ((GeoDownloadProgress) -> Unit)?,
    private val totalKnown: Long?,
   ) : kotlinx.coroutines.flow.FlowCollector<ru.meltara.api.geo_dataset.GeoDatasetFileChunkDto> {
      override suspend fun emit(value: ru.meltara.api.geo_dataset.GeoDatasetFileChunkDto) {
         val chunk = value
         // Empty chunks skip the write and both counters yet still send a progress update.
         if (chunk.data.isNotEmpty()) {
            installer.storage.appendBytes(patchDest, chunk.data)
            patchWritten.element += chunk.data.size.toLong()
            downloaded.element += chunk.data.size.toLong()
         }
         onProgress?.invoke(
            GeoDownloadProgress(
               fraction = installer.progressFraction(downloaded.element, totalKnown),
               label = "Патч адресов",
               downloadedBytes = downloaded.element,
               totalBytes = totalKnown,
            ),
         )
      }
   }
