package ru.meltara.client.geo_dataset.v1

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.rpc.serverStreamingRpc
import io.github.obleria.kmpgrpc.core.rpc.unaryRpc
import io.github.obleria.kmpgrpc.core.stub.AndroidJvmStub
import io.github.obleria.kmpgrpc.core.stub.Stub
import io.grpc.CallOptions
import io.grpc.MethodDescriptor
import kotlin.time.Duration

import kotlinx.coroutines.flow.Flow

/**
 * Stub bound to one channel and one set of call options. build() creates a new instance instead of
 * changing this one.
 */
public class GeoDatasetServiceStub(
    channel: Channel,
    callOptions: CallOptions,
) : Stub<GeoDatasetServiceStub>(), AndroidJvmStub<GeoDatasetServiceStub> {
    public override val channel: Channel

    public override val callOptions: CallOptions

    /**
     * Uses CallOptions.DEFAULT, so calls carry no deadline unless withDeadlineAfter is applied.
     */
    public constructor(channel: Channel) : this(channel = channel, callOptions = CallOptions.DEFAULT)

    init {
        this.channel = channel
        this.callOptions = callOptions
    }

    /**
     * Builds a new instance of [Stub]
     *
     * @param channel Channel to use
     * @param callOptions call options to use
     *
     * @return new instance of a [Stub]
     */
    public override fun build(channel: Channel, callOptions: CallOptions): GeoDatasetServiceStub =
        GeoDatasetServiceStub(channel, callOptions)

    /**
     * Sets a deadline after given time
     *
     * @param duration duration from now
     *
     * @return copy of this [Stub] with deadline set
     */
    public override fun withDeadlineAfter(duration: Duration): GeoDatasetServiceStub =
        super<AndroidJvmStub>.withDeadlineAfter(duration)

    /**
     * Unary call to GetCurrentDataset.
     *
     * @param request The request message
     * @param metadata Metadata sent with the call
     *
     * @return the [GetCurrentDatasetResponse]
     */
    public suspend fun getCurrentDataset(request: GetCurrentDatasetRequest, metadata: Metadata = Metadata.empty()): GetCurrentDatasetResponse = unaryRpc(channel, methodDescriptorGetCurrentDataset, request, callOptions, metadata)

    /**
     * Server streaming call to DownloadDatasetFile.
     *
     * @param request The request message
     * @param metadata Metadata sent with the call
     *
     * @return Flow of [DatasetFileChunk]
     */
    public fun downloadDatasetFile(request: DownloadDatasetFileRequest, metadata: Metadata = Metadata.empty()): Flow<DatasetFileChunk> = serverStreamingRpc(channel, methodDescriptorDownloadDatasetFile, request, callOptions, metadata)

    /**
     * Server streaming call to GetPlacesPatch.
     *
     * @param request The request message
     * @param metadata Metadata sent with the call
     *
     * @return Flow of [DatasetFileChunk]
     */
    public fun getPlacesPatch(request: GetPlacesPatchRequest, metadata: Metadata = Metadata.empty()): Flow<DatasetFileChunk> = serverStreamingRpc(channel, methodDescriptorGetPlacesPatch, request, callOptions, metadata)

    public companion object {
        // Full method names must match the server's "package.Service/Method" path exactly;
        // otherwise gRPC answers with UNIMPLEMENTED.
        public val methodDescriptorGetCurrentDataset: MethodDescriptor<GetCurrentDatasetRequest,
                GetCurrentDatasetResponse> = MethodDescriptor
                .newBuilder<GetCurrentDatasetRequest, GetCurrentDatasetResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.geo_dataset.v1.GeoDatasetService/GetCurrentDataset")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(GetCurrentDatasetRequest.Companion as
                        MethodDescriptor.Marshaller<GetCurrentDatasetRequest>)
                .setResponseMarshaller(GetCurrentDatasetResponse.Companion as
                        MethodDescriptor.Marshaller<GetCurrentDatasetResponse>)
                .build()

        // SERVER_STREAMING: one request produces a sequence of DatasetFileChunk messages, returned
        // as a Flow rather than through a suspend call.
        public val methodDescriptorDownloadDatasetFile: MethodDescriptor<DownloadDatasetFileRequest,
                DatasetFileChunk> = MethodDescriptor
                .newBuilder<DownloadDatasetFileRequest, DatasetFileChunk>()
                .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                .setFullMethodName("aspan.geo_dataset.v1.GeoDatasetService/DownloadDatasetFile")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(DownloadDatasetFileRequest.Companion as
                        MethodDescriptor.Marshaller<DownloadDatasetFileRequest>)
                .setResponseMarshaller(DatasetFileChunk.Companion as
                        MethodDescriptor.Marshaller<DatasetFileChunk>)
                .build()

        // GetPlacesPatch returns the same chunk type as DownloadDatasetFile, so both streams can
        // be read by the same chunk-handling code.
        public val methodDescriptorGetPlacesPatch: MethodDescriptor<GetPlacesPatchRequest,
                DatasetFileChunk> = MethodDescriptor
                .newBuilder<GetPlacesPatchRequest, DatasetFileChunk>()
                .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                .setFullMethodName("aspan.geo_dataset.v1.GeoDatasetService/GetPlacesPatch")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(GetPlacesPatchRequest.Companion as
                        MethodDescriptor.Marshaller<GetPlacesPatchRequest>)
                .setResponseMarshaller(DatasetFileChunk.Companion as
                        MethodDescriptor.Marshaller<DatasetFileChunk>)
                .build()
    }
}
