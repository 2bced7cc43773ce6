/*
 * Writes each chunk of one dataset file to storage and reports progress after every chunk. The
 * counters are Ref boxes, so their totals outlive each emit call and are shared with any holder of
 * the same boxes.
 */
package ru.meltara.maps

import ru.meltara.api.geo_dataset.GeoDatasetMetaDto

/** Appends each downloaded dataset chunk to [dest] and reports the overall progress. */
   internal class DatasetChunkCollector(
    private val installer: RemoteDatasetInstaller,
    private val dest: String,
    private val written: kotlin.jvm.internal.Ref.LongRef,
    private val downloaded: kotlin.jvm.internal.Ref.LongRef,
    private val onProgress: ((GeoDownloadProgress) -> Unit)?,
    private val totalKnown: Long?,
    private val index: Int,
    private val meta: GeoDatasetMetaDto,
   ) : kotlinx.coroutines.flow.FlowCollector<ru.meltara.api.geo_dataset.GeoDatasetFileChunkDto> {
      override suspend fun emit(value: ru.meltara.api.geo_dataset.GeoDatasetFileChunkDto) {
         val chunk = value
         // An empty chunk writes nothing and leaves both counters unchanged, but progress is still
         // reported.
         if (chunk.data.isNotEmpty()) {
            installer.storage.appendBytes(dest, chunk.data)
            written.element += chunk.data.size.toLong()
            downloaded.element += chunk.data.size.toLong()
         }
         // The label counts files from one, so index 0 of a three-file dataset shows (1/3).
         onProgress?.invoke(
            GeoDownloadProgress(
               fraction = installer.progressFraction(downloaded.element, totalKnown),
               label = "Скачиваем карты (${index + 1}/${meta.files.size})",
               downloadedBytes = downloaded.element,
               totalBytes = totalKnown,
            ),
         )
      }
   }
