/*
 * Offers one inline entry function per message type. Each one creates a fresh DSL builder, runs
 * the caller's block on it with apply and returns the result of build(), so any exception from
 * build() reaches the caller.
 */
package ru.meltara.client.geo_dataset.v1

/**
 * GetCurrentDatasetRequest DSL constructor
 */
public inline fun getCurrentDatasetRequest(builderDsl: GetCurrentDatasetRequestDSL.() -> Unit):
        GetCurrentDatasetRequest = GetCurrentDatasetRequestDSL().apply(builderDsl).build()

/**
 * GetCurrentDatasetResponse DSL constructor
 */
public inline fun getCurrentDatasetResponse(builderDsl: GetCurrentDatasetResponseDSL.() -> Unit):
        GetCurrentDatasetResponse = GetCurrentDatasetResponseDSL().apply(builderDsl).build()

/**
 * DatasetFile DSL constructor
 */
public inline fun datasetFile(builderDsl: DatasetFileDSL.() -> Unit): DatasetFile =
        DatasetFileDSL().apply(builderDsl).build()

/**
 * DownloadDatasetFileRequest DSL constructor
 */
public inline
        /**
         * Because the function is inline, the lambda is placed into the call site and no function
         * object is allocated for it.
         */
        fun downloadDatasetFileRequest(builderDsl: DownloadDatasetFileRequestDSL.() -> Unit):
        DownloadDatasetFileRequest = DownloadDatasetFileRequestDSL().apply(builderDsl).build()

/**
 * DatasetFileChunk DSL constructor
 */
public inline fun datasetFileChunk(builderDsl: DatasetFileChunkDSL.() -> Unit): DatasetFileChunk =
        DatasetFileChunkDSL().apply(builderDsl).build()

/**
 * GetPlacesPatchRequest DSL constructor
 */
public inline fun
        /**
         * Each call creates a new builder, so properties set in one block never carry over to the
         * next call.
         */
        getPlacesPatchRequest(builderDsl: GetPlacesPatchRequestDSL.() -> Unit): GetPlacesPatchRequest
        = GetPlacesPatchRequestDSL().apply(builderDsl).build()
